/*
 * Pull-to-refresh listener for MyShareBillFragment. A pull-down refresh only closes the indicator
 * and sends nothing. A load-more queues a MyShareRecords request for the fragment's nextPage, with
 * a ShareBillLoadMoreCallback as listener.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import com.prisatra.yiyuanqiangbao.callback.ShareBillHasResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;
import java.util.Map;

class ShareBillRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final MyShareBillFragment fragment;
    ShareBillRefreshListener(MyShareBillFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("token", fragment.token);
        map.put("userid", String.valueOf(fragment.userId));
        // Sends the token and userId stored by onViewCreated with page nextPage; unlike the first
        // request, no type entry is included.
        map.put("page", String.valueOf(fragment.nextPage));
        fragment.request = new ShareBillHasResponse(YiYuanDuoBaoApplication.appContext);
        fragment.request.enqueueParams("http://service.example/api/user/MyShareRecords", map);
        fragment.request.setListener(new ShareBillLoadMoreCallback(this));
        // The indicator is closed right after queueing, before the response arrives.
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
