package com.prisatra.yiyuanqiangbao.fragment;

import android.support.v4.app.Fragment;

import com.lzy.widget.HeaderScrollHelper;

/**
 * Abstract base with no members of its own. Subclasses supply the method ScrollableContainer requires.
 */
public abstract class AbstractRefreshFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
}
