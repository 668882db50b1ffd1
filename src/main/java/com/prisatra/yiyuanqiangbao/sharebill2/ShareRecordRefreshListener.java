/*
 * Handles pull gestures on HasShareFragment's list. Pull-down only ends the refresh state and
 * reloads nothing. Pull-up builds the same request as the first load, with page set to nextPage,
 * stores it in fragment.request and hands the reply to ShareRecordLoadCallback.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import com.prisatra.yiyuanqiangbao.callback.ShareBillHasResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

class ShareRecordRefreshListener implements PullToRefreshLayout.OnRefreshListener {


    final HasShareFragment fragment;

    ShareRecordRefreshListener(HasShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The token and user id are the values the fragment read in onViewCreated.
        HashMap<String,String> params = new HashMap<>();
        params.put("token", fragment.loginToken);
        params. put("userid", String.valueOf(fragment.userId));
        params. put("type", "1");
        params. put("page", String.valueOf(fragment.nextPage));
        fragment. request = new ShareBillHasResponse(YiYuanDuoBaoApplication.appContext);
        fragment. request.enqueueParams("http://api.lottery.example/api/user/MyShareRecords", params);
        fragment. request.setListener(new ShareRecordLoadCallback(this));
        // The load-more state ends right after queuing, before any reply; ShareRecordLoadCallback
        // calls loadMoreFinish again on success.
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
