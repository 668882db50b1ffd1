package com.prisatra.yiyuanqiangbao.fragment;

import android.support.v4.app.Fragment;

import com.lzy.widget.c;

/**
 * Abstract base with no members of its own. Subclasses supply the methods c.a requires.
 */
public abstract class AbstractRefreshFragment extends Fragment implements c.a {
}
