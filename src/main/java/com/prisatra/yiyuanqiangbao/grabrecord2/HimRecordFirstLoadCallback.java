package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * Handles page 1 for RecordListFragment. Zero records shows the empty text; otherwise it replaces
 * records and sets a new adapter and item listener.
 */
class HimRecordFirstLoadCallback implements DataCallback<GreatureRecord> {
    final RecordListFragment fragment;

    HimRecordFirstLoadCallback(RecordListFragment recordListFragment) {
        this.fragment = recordListFragment;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        if (result != null
                && result.Result) {
            if (result.Code == 1) {
                if (result.Data != null) {
                    // An empty first page leaves nextPage at its old value and records and
                    // adapter untouched.
                    if (result.Data.List.size() == 0) {
                        fragment.emptyView.setText("该用户还没有抢宝记录哦!");
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.nextPage = result.Data.CurrentPage + 1;
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.records.clear();
                        fragment.records.addAll(result.Data.List);
                        // A new adapter replaces the old one on every first load.
                        // HimRecordPageLoadCallback notifies whichever adapter is current.
                        fragment.adapter = fragment.new RecordAdapter(fragment.records);
                        fragment.listView.setAdapter(fragment.adapter);
                        fragment.listView.setOnItemClickListener(new HimRecordItemClickListener(this));
                    }
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(fragment.getActivity(), error);
    }
}
