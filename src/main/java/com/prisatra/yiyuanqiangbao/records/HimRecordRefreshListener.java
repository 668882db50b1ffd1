/*
 * Attached to HimQbaoRecordFragment's refreshLayout in onViewCreated, and works on that fragment's
 * package-private fields directly.
 */
package com.prisatra.yiyuanqiangbao.records;

import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

/**
 * Pull-to-refresh reloads page 1. Load-more requests nextPage and appends the result through
 * MoreRecordsCallback.
 */
class HimRecordRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        final HimQbaoRecordFragment fragment;

    HimRecordRefreshListener(HimQbaoRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.loadRecords();
        // refreshFinish runs right after the request is queued, not when its response arrives.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", String.valueOf(fragment.userId));
        // nextPage is 0 until FirstRecordsCallback has seen a non-empty first page.
        param.put("page", String.valueOf(fragment.nextPage));

        fragment.recordRequest = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        fragment.recordRequest.enqueueParams("http://api.example/api/user/GetHimQbaoRecords", param);
        // The callback keeps this listener and reaches the fragment as loader.fragment.
        fragment.recordRequest.setListener(new MoreRecordsCallback(this));
        // Like refreshFinish above, this runs before the response; MoreRecordsCallback calls
        // loadMoreFinish again on success.
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
