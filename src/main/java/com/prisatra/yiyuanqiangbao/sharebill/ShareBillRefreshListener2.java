/*
 * Pull-to-refresh listener for ShareBillFragment. Pull-down reruns the first-page load. Pull-up
 * requests fragment.nextPage with the token and user id cached by the last loadShareBills, and its
 * reply goes to ShareBillRefreshCallback.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import com.prisatra.yiyuanqiangbao.callback.ShareBillResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

/**
 * 刷新加载数据
 */
class ShareBillRefreshListener2 implements PullToRefreshLayout.OnRefreshListener {
    final ShareBillFragment fragment;

    ShareBillRefreshListener2(ShareBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        fragment.loadShareBills();
        // Called straight after the request is started, without waiting for
        // ShareBillInitCallback's reply.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", fragment.loginToken);
        paramsMap.put("userid", String.valueOf(fragment.userId));
        paramsMap.put("page", String.valueOf( fragment.nextPage));

        // 发送准备好的参数到服务器获取数据
        fragment.request = new ShareBillResponse(YiYuanDuoBaoApplication.appContext);
        fragment.request.enqueueParams("http://backend.example/api/user/MyShareRecords", paramsMap);
        fragment.request.setListener(new ShareBillRefreshCallback(ShareBillRefreshListener2.this));
        // ShareBillRefreshCallback calls loadMoreFinish again when a successful reply arrives.
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
