/*
 * Handles a load-more reply for PrizeRecordFragment. It appends the page to allRecords, adds that
 * page's OrderResult 3 records to prizeRecords, and notifies the adapter, creating it first if
 * needed. An empty page shows a toast saying everything is shown. Either way, nextPage advances
 * and the load-more state is finished.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

class PrizeRefreshCallback implements DataCallback<GreatureRecord> {
    final PrizeRefreshListener parent;
    final PullToRefreshLayout layout;

    PrizeRefreshCallback(PrizeRefreshListener parent, PullToRefreshLayout layout) {
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void onSuccess(GreatureRecord greatureRecordData) {
        ArrayList<GreatureRecord.Data.Record> recordList = new ArrayList<GreatureRecord.Data.Record>();
        // With Result false nothing changes, including nextPage and the layout state.
        if (greatureRecordData.Result) {
            recordList.clear();
            if (greatureRecordData.Data.List.size() != 0) {
                ArrayList<GreatureRecord.Data.Record> list = greatureRecordData.Data.List;
                parent.owner.allRecords.addAll(list);
                // Only the new page is scanned, so earlier matches are not added again.
                for (int i = 0; i < list.size(); i++) {
                    GreatureRecord.Data.Record record = list.get(i);
                    if (record.OrderResult == 3) {
                        parent.owner.emptyLayout.setVisibility(View.GONE);
                        parent.owner.prizeRecords.add(record);
                    }
                }
                // The adapter is null when the first load found no OrderResult 3 record; here it
                // is created over prizeRecords.
                if (parent.owner.adapter == null) {
                    parent.owner.adapter = parent.owner.new PrizeRecordAdapter(parent.owner.prizeRecords);
                    parent.owner.recordListView.setAdapter(parent.owner.adapter);
                }
                parent.owner.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
            }
            // Advances even when the page was empty, e.g. CurrentPage 2 gives 3.
            parent.owner.nextPage = greatureRecordData.Data.CurrentPage+1;
            layout.loadMoreFinish(0);
        }
    }

    @Override
    public void onError(String s) {
        ToastUtil.show(parent.owner.getActivity(), s);
    }
}
