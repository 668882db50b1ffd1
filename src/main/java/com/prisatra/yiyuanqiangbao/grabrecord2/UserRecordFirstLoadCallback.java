/*
 * Handles the first page of grab records for RecordFragment2. A null reply, a false Result, a Code
 * other than 1 or null Data changes nothing. An empty list shows emptyText. Otherwise the records
 * are replaced, a new RecordAdapter is built on them, and UserRecordItemClickListener is
 * installed, which reaches the same records through this callback. Errors are shown as a toast.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class UserRecordFirstLoadCallback implements DataCallback<GreatureRecord> {
    final RecordFragment2 owner;

    UserRecordFirstLoadCallback(RecordFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        if (result != null
                && result.Result) {
            if (result.Code == 1) {
                if (result.Data != null) {
                    // An empty first page leaves nextPage, records and the adapter untouched.
                    if (result.Data.List.size() == 0) {
                        owner.emptyText.setText("该用户还没有抢宝记录哦!");
                        owner.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        // For example, a reply with CurrentPage 1 sets nextPage to 2 for the next
                        // load-more.
                        owner.nextPage = result.Data.CurrentPage + 1;
                        owner.emptyText.setVisibility(View.GONE);
                        // Clearing before addAll keeps a reload from doubling the rows already in
                        // records.
                        owner.records.clear();
                        owner.records.addAll(result.Data.List);
                        // A new adapter is built on every first load. Later page callbacks notify
                        // whichever adapter is current.
                        owner.adapter = owner.new RecordAdapter(owner.records);
                        owner.listView.setAdapter(owner.adapter);
                        // The listener is given this callback, not the fragment, and reads
                        // owner.records through it.
                        owner.listView.setOnItemClickListener(new UserRecordItemClickListener(this));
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
