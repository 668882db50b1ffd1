/*
 * Connects AllGrabRecordFragment's pull gestures to requests. Pulling down reloads page 1 through
 * the fragment; pulling up requests nextPage and routes the reply to AllRecordLoadCallback.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

class AllRecordRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final AllGrabRecordFragment owner;

    AllRecordRefreshListener(AllGrabRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        owner.loadRecords();
        // Called right after the request is enqueued, without waiting for the reply.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", owner.loginToken);
        params.put("userid", String.valueOf(owner.userId));
        params.put("status", "1");
        // nextPage is 0 until a first reply has set it.
        params.put("page", "" + owner.nextPage);
        owner.apiClient.enqueueParams("https://new.api.shop.example/api/user/GetUserQbaoRecords", params);
        owner.apiClient.setListener(new AllRecordLoadCallback(this, pullToRefreshLayout));
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
