/*
 * Handles pull gestures on UnsharedBillFragment's list. Pull-down reruns loadData, which requests
 * page 1, and then ends the refresh state. Pull-up requests nextPage with type "0", replaces
 * fragment.request, hands the reply to MoreShareBillCallback and ends the load-more state at once.
 * The token and user id are the values loadData last stored in the fragment.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import com.prisatra.yiyuanqiangbao.callback.ShareBillResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

class UnsharedRefreshListener implements PullToRefreshLayout.OnRefreshListener {


    final UnsharedBillFragment fragment;

    UnsharedRefreshListener(UnsharedBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Both requests are queued before refreshFinish, so the refresh state ends without waiting
        // for a reply.
        fragment.loadData();
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String,String> params = new HashMap<>();
        params.put("token", fragment.loginToken);
        params. put("userid", String.valueOf(fragment.userId));
        params. put("type", "0");
        params. put("page", String.valueOf(fragment.nextPage));
        fragment. request = new ShareBillResponse(YiYuanDuoBaoApplication.appContext);
        fragment. request.enqueueParams("http://api.lottery.example/api/user/MyShareRecords", params);
        fragment. request.setListener(new MoreShareBillCallback(this));
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
