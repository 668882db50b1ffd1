/*
 * Opens UserCenterActivity2 for the user stored in a record's Result fields when a view is
 * clicked. The holder's fragment supplies the context and starts the activity.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.UserCenterActivity2;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class UserCenterClickListener2 implements View.OnClickListener {
    final PrizeRecordFragment.PrizeRecordItemHolder holder;
    final GreatureRecord.Data.Record record;

    UserCenterClickListener2(PrizeRecordFragment.PrizeRecordItemHolder prizeRecordItemHolder, GreatureRecord.Data.Record record) {
        this.holder = prizeRecordItemHolder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.getActivity(), UserCenterActivity2.class);
        // The image, name and id all come from the same record, so the three extras always
        // describe one user. The keys must match the ones UserCenterActivity2 reads.
        intent.putExtra("headImg", record.ResultHeadImage);
        intent.putExtra("userName", record.ResultUserName);
        intent.putExtra("userId", record.ResultUserId);
        holder.fragment.startActivity(intent);
    }
}
