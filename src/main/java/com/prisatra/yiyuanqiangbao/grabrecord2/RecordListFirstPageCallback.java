/*
 * Handles the first-page response for RecordListFragment2.loadRecords. Only a non-null response
 * with Result true, Code 1 and non-null Data is used; otherwise nothing changes and nothing is
 * shown. A non-empty page replaces records, sets currentPage, and installs a new RecordListAdapter
 * with a RecordItemClickListener2. An error message is shown as a toast.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class RecordListFirstPageCallback implements DataCallback<GreatureRecord> {

    final RecordListFragment2 fragment;

    RecordListFirstPageCallback(RecordListFragment2 fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(GreatureRecord greatureRecord) {
        if (greatureRecord != null && greatureRecord.Result && greatureRecord.Code == 1
                && greatureRecord.Data != null) {
            // On an empty page, records and currentPage keep their earlier values.
            if (greatureRecord.Data.List.size() == 0) {
                fragment.emptyView.setText("该用户还没有抢宝记录哦!");
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                // The next load-more asks for the page after the one received: CurrentPage 1 gives
                // currentPage 2.
                fragment.currentPage = greatureRecord.Data.CurrentPage + 1;
                fragment.emptyView.setVisibility(View.GONE);
                fragment.records.clear();
                fragment.records.addAll(greatureRecord.Data.List);
                fragment.adapter = fragment.new RecordListAdapter(fragment.records);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.listView.setOnItemClickListener(new RecordItemClickListener2(this));
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(fragment.getActivity(),error);
    }
}
