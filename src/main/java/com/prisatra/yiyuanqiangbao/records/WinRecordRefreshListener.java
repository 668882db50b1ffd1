/*
 * Attached to HimWinRecordFragment's refreshLayout in onViewCreated, and works on that fragment's
 * package-private fields directly, in the same way HimRecordRefreshListener does with the
 * win-records endpoint.
 */
package com.prisatra.yiyuanqiangbao.records;

import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

/**
 * Pull-to-refresh reloads page 1. Load-more requests nextPage and hands the response to
 * RecordRefreshCallback.
 */
class WinRecordRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        final HimWinRecordFragment fragment;

    WinRecordRefreshListener(HimWinRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.loadRecords();
        // Runs right after the page-1 request is queued, not when its response arrives.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", String.valueOf(fragment.userId));
        // nextPage starts at 0 and nothing in HimWinRecordFragment assigns it.
        param.put("page", String.valueOf(fragment.nextPage));

        fragment.request = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        fragment.request.enqueueParams("http://api.example/api/user/GetHimWinnRecords", param);
        // RecordRefreshCallback gets this listener, which gives it the fragment.
        fragment.request.setListener(new RecordRefreshCallback(this));
        // Also runs before any response arrives.
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
