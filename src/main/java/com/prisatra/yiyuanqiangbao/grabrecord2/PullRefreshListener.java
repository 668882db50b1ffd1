package com.prisatra.yiyuanqiangbao.grabrecord2;

import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;

/**
 * Refresh reloads page 1 through loadRecords. Load-more requests nextPage and lets
 * HimRecordPageLoadCallback append the result.
 */
class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final RecordListFragment fragment;

    PullRefreshListener(RecordListFragment recordListFragment) {
        this.fragment = recordListFragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.loadRecords();
        // Called as soon as loadRecords has enqueued the request, not when the reply arrives.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(fragment.userId));
        // nextPage is 0 until a first load succeeds, so an early load-more sends page "0".
        params.put("page", String.valueOf(fragment.nextPage));
        fragment.request = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        fragment.request.enqueueParams("http://api.shop.example/api/user/GetHimQbaoRecords", params);
        fragment.request.setListener(new HimRecordPageLoadCallback(this));
        // Stops the load-more indicator right after enqueueing. On success the callback calls
        // loadMoreFinish again.
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
