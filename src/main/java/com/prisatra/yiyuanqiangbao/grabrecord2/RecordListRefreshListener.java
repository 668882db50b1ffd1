/*
 * Drives RecordListFragment2's pull-down and load-more through the fragment's fields. Both
 * handlers tell the layout they are done right after the request is queued, before any response,
 * and RecordListRefreshCallback calls loadMoreFinish again on a good reply.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

/**
 * Pull-down refresh reloads page 1 through loadRecords. Load-more requests page currentPage and
 * appends the result.
 */
class RecordListRefreshListener implements PullToRefreshLayout.OnRefreshListener{

    final RecordListFragment2 fragment;

    RecordListRefreshListener(RecordListFragment2 fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The first-page callback clears records before refilling, so refreshed rows replace
        // earlier ones rather than adding to them.
        fragment.loadRecords();
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(fragment.userId));
        // currentPage is set only by the callbacks and is 0 before any of them runs; after a first
        // page with CurrentPage 1 this sends 2.
        params.put("page", String.valueOf(fragment.currentPage));
        fragment.request = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        fragment.request.enqueueParams("http://api.example/api/user/GetHimQbaoRecords", params);
        fragment.request.setListener(new RecordListRefreshCallback(this));
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
