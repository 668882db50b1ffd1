package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * First-page handler for RecordFragment2. Zero records shows the empty text; otherwise it replaces
 * records and installs a fresh adapter and item listener.
 */
class UserRecordFirstLoadCallback implements DataCallback<GreatureRecord> {
    final RecordFragment2 owner;

    UserRecordFirstLoadCallback(RecordFragment2 recordFragment2) {
        this.owner = recordFragment2;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        if (result != null
                && result.Result) {
            if (result.Code == 1) {
                if (result.Data != null) {
                    // An empty first page leaves nextPage3, records and the adapter untouched.
                    if (result.Data.List.size() == 0) {
                        owner.emptyText2.setText("该用户还没有抢宝记录哦!");
                        owner.emptyText2.setVisibility(View.VISIBLE);
                    } else {
                        owner.nextPage3 = result.Data.CurrentPage + 1;
                        owner.emptyText2.setVisibility(View.GONE);
                        owner.records.clear();
                        owner.records.addAll(result.Data.List);
                        // A new adapter5 is built on every first load. Later page callbacks notify
                        // whichever adapter5 is current.
                        owner.adapter5 = owner.new RecordAdapter(owner.records);
                        owner.listView5.setAdapter(owner.adapter5);
                        owner.listView5.setOnItemClickListener(new UserRecordItemClickListener(this));
                    }
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(owner.getActivity(), error);
    }
}
