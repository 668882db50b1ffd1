/*
 * Handles the pull gestures on the record list. A pull-down re-sends the fragment's original
 * page-1 request with the fragment as listener, so the result replaces the list. A pull-up builds
 * a new request for owner.currentPage and sends its result to a LoadMoreCallback, which appends
 * it.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

// 刷新事件监听器
class RefreshListener implements PullToRefreshLayout.OnRefreshListener {

    final GrabRecordFragment owner;

    RefreshListener(GrabRecordFragment owner) {
        this.owner = owner;
    }

    // 刷新数据
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 请求刷新
        owner.dataLoader.enqueueParams("https://api.shop.example/api/user/GetUserQbaoRecords", owner.requestParams);
        owner.dataLoader.setListener(owner);
        // Called right after queuing, without waiting for the response, so the refresh indicator
        // ends before the data returns.
        pullToRefreshLayout.refreshFinish(0);
    }

    // 加载数据
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", owner.loginToken);
        params.put("userid", String.valueOf(owner.userId));
        params.put("status", "4");
        // The page number comes from the last response; for example, after page 1 has loaded,
        // currentPage is 2.
        params.put("page", "" + owner.currentPage);
        owner.dataLoader.enqueueParams("https://api.shop.example/api/user/GetUserQbaoRecords", params);
        // 请求更多
        owner.dataLoader.setListener(new LoadMoreCallback(this, pullToRefreshLayout));
        // Ends the indicator right after queuing, and LoadMoreCallback calls loadMoreFinish again
        // when a Result-true response arrives.
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
