/*
 * Drives paging for ShareBillFragment. A refresh re-runs the first-page load. A load-more builds a
 * request for the stored nextPage and sends the reply to ShareBillRefreshCallback, which appends
 * to the fragment's records.
 */
package com.prisatra.yiyuanqiangbao.records;

import com.prisatra.yiyuanqiangbao.callback.ShareBillCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

class ShareBillRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final ShareBillFragment owner;

    /**
     * Creates an instance of ShareBillRefreshListener linked to the specified fragment.
     *
     * @param fragment the fragment that owns this listener
     */
    ShareBillRefreshListener(ShareBillFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Reloads page one through the fragment, and the refresh indicator is finished at
            // once, without waiting for the reply.
            owner.loadRecords();
            pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String,String> map = new HashMap<>();
        map.put("userid",String.valueOf(owner.userId));
        // Uses the page number stored by the last successful load or load-more.
        map.put("page",String.valueOf(owner.nextPage));
        owner.request=new ShareBillCallback(YiYuanDuoBaoApplication.appContext);
        owner.request.enqueueParams("http://api.example/api/user/GetUserShareRecords", map);
        // Replaces the fragment's request field, so it holds only the latest call.
        owner.request.setListener(new ShareBillRefreshCallback(this));
        // Ends the load-more indicator right after queuing; the callback calls loadMoreFinish
        // again when a reply succeeds.
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
