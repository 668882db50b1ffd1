/*
 * Handles the result of a load-more request by appending the returned records to the fragment's
 * shared list and refreshing the adapter. If no adapter exists yet, it creates and attaches one.
 * It reaches the fragment through the RefreshListener that created it.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

// 加载更多事件的回调函数
class LoadMoreCallback implements DataCallback<GreatureRecord> {

    final RefreshListener parent;
    final PullToRefreshLayout pullToRefreshLayout;

    LoadMoreCallback(RefreshListener parent, PullToRefreshLayout pullToRefreshLayout) {
        super();
        this.parent = parent;
        this.pullToRefreshLayout = pullToRefreshLayout;
    }

    @Override
    public void onSuccess(GreatureRecord data) {
        ArrayList<GreatureRecord.Data.Record> list = new ArrayList<GreatureRecord.Data.Record>();
        // Only Result is checked here, whereas the first-page handler also requires Code 1.
        if (data.Result == true) {
            list.clear();
            // An empty page shows 已全部显示 and adds nothing, but currentPage is still advanced below;
            // for example, an empty CurrentPage 3 sets it to 4.
            if (data.Data.List.size() == 0) {
                ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
            } else {
                list = data.Data.List;
                parent.owner.records.addAll(list);
                // The adapter is null only when no non-empty first page has arrived; in that case
                // it is built here and the empty layout is hidden.
                if (parent.owner.recordAdapter == null) {
                    parent.owner.recordAdapter = parent.owner.new RecordAdapter(parent.owner.records);
                    parent.owner.listView.setAdapter(parent.owner.recordAdapter);
                    parent.owner.emptyLayout.setVisibility(View.GONE);
                }
                parent.owner.recordAdapter.notifyDataSetChanged();
            }
            // 下一页页码
            parent.owner.currentPage = data.Data.CurrentPage + 1;
            pullToRefreshLayout.loadMoreFinish(0);
        }

    }

    @Override
    public void onError(String info) {
        // On error only a toast is shown; currentPage stays unchanged, so the next pull-up asks
        // for the same page.
        ToastUtil.show(parent.owner.getActivity(), info);
    }
}
