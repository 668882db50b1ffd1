/*
 * Handles the page-1 response that HimQbaoRecordFragment.loadRecords requests. An empty valid page
 * shows emptyText with a no-records message. A non-empty page refills items, sets nextPage for
 * load-more, and installs a new RecordAdapter with a RecordItemClickListener.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class FirstRecordsCallback implements DataCallback<GreatureRecord> {
        final HimQbaoRecordFragment fragment;

    FirstRecordsCallback(HimQbaoRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        // Any failed check, a null result included, leaves the list and emptyText as they were.
        if (result != null && result.Result && result.Code == 1 && result.Data != null) {
            if (result.Data.List.size() == 0) {
                fragment.emptyText.setText("该用户还没有抢宝记录哦!");
                fragment.emptyText.setVisibility(View.VISIBLE);
            } else {
                // 保存当前页号
                fragment.nextPage =  result.Data.CurrentPage + 1;

                fragment.emptyText.setVisibility(View.GONE);
                // Clearing first means a pull-to-refresh, which calls loadRecords again, replaces
                // the rows rather than doubling them.
                fragment.items.clear();
                fragment.items.addAll(result.Data.List);
                fragment.adapter = fragment.new RecordAdapter(fragment.items);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.listView.setOnItemClickListener(new RecordItemClickListener(this));
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(fragment.getActivity(), error);
    }
}
