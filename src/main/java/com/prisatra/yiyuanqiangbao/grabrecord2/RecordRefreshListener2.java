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
        pullToRefreshLayout.refreshFinish(0);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {//加载更多
        final Map<String, String> map = new HashMap<String, String>();
        map.put("userid", String.valueOf(owner.userId5));
        map.put("page", String.valueOf(owner.nextPage3));
        owner.request5 = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        owner.request5.enqueueParams("http://service.example/api/user/GetHimQbaoRecords", map);
        owner.request5.setListener(new RecordPageLoadCallback(this));
        pullToRefreshLayout.loadMoreFinish(0);

    }
}
