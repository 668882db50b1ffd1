/*
 * Pull-to-refresh listener for RecordFragment2. A refresh reruns the fragment's loadRecords, and a
 * load-more queues a GetHimQbaoRecords request for the fragment's nextPage with
 * RecordPageLoadCallback as listener. Both paths write into the fragment's shared request field.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.HashMap;
import java.util.Map;

class RecordRefreshListener2 implements PullToRefreshLayout.OnRefreshListener {
    final RecordFragment2 owner;
    RecordRefreshListener2(RecordFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {//下拉刷新
        owner.loadRecords();
        // The refresh indicator is closed right after the request is queued, without waiting for
        // the response.
        pullToRefreshLayout.refreshFinish(0);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {//加载更多
        final Map<String, String> map = new HashMap<String, String>();
        map.put("userid", String.valueOf(owner.userId));
        // The parameters match loadRecords except the page, which comes from owner.nextPage.
        map.put("page", String.valueOf(owner.nextPage));
        owner.request = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        owner.request.enqueueParams("http://service.example/api/user/GetHimQbaoRecords", map);
        owner.request.setListener(new RecordPageLoadCallback(this));
        // As with refresh, the load-more indicator ends as soon as the request is queued.
        pullToRefreshLayout.loadMoreFinish(0);

    }
}
