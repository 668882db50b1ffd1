package com.prisatra.yiyuanqiangbao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lzy.widget.HeaderScrollHelper;

/**
 * Abstract base of the fragments that list one user's records. Subclasses supply the method
 * ScrollableContainer requires.
 */
public abstract class AbstractRefreshFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    /**
     * The user whose records are listed, kept across recreation. Set it before the view is created,
     * because onViewCreated starts the first request with it; left unset, 0 is sent.
     */
    public int userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt("userId", userId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("userId", userId);
    }
}
