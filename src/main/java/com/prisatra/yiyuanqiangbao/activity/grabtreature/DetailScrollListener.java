/*
 * Scroll listener for TreatureDetailActivity's list that shows or hides currentJoinLayout2 based
 * on getListScrollY and the heights of headerLayout1 and currentJoinLayout1.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;
import android.widget.AbsListView;

class DetailScrollListener implements AbsListView.OnScrollListener {
    final TreatureDetailActivity activity;

    DetailScrollListener(TreatureDetailActivity treaturedetailactivity) {
        activity = treaturedetailactivity;
    }

    // shows the pinned copy of the current-join bar once the header has scrolled past it
    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        int l = activity.getListScrollY();
        // && binds before ||. With a header height of 600 and a bar height of 100, the pinned bar
        // shows for any positive value or for values from -600 to -500. It hides at 0 or at -300.
        if (l != 0 && l <= -activity.headerLayout1.getHeight() + activity.currentJoinLayout1.getHeight() && l >= -activity.headerLayout1.getHeight() || l > 0)
            activity.currentJoinLayout2.setVisibility(View.VISIBLE);
        else
            activity.currentJoinLayout2.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
