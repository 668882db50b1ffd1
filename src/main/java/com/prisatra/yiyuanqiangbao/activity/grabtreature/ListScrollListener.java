/*
 * Scroll listener for the item list; onScroll ignores its arguments, and only the scroll state
 * change is checked.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.widget.AbsListView;

/**
 * 商品列表的滚动监听
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final GrabTreatureActivity activity;

    ListScrollListener(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // With 20 items, this matches when scrolling stops and position 19 is the last visible
        // one.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
        }
    }

    @Override
    public void onScroll(final AbsListView view,
                         final int firstVisibleItem,
                         final int visibleItemCount,
                         final int totalItemCount) {
    }
}
