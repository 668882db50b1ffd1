/*
 * Opens TreatureDetailActivity with record.OrderId as the "orderId" extra. RecordViewHolder
 * attaches it to plusButton for records whose OrderResult is 1, and the holder's fragment field
 * supplies the context and starts the activity.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class OpenCurrentOrderClickListener implements View.OnClickListener {
        final HimQbaoRecordFragment.RecordViewHolder holder;
        final GreatureRecord.Data.Record record;

    OpenCurrentOrderClickListener(HimQbaoRecordFragment.RecordViewHolder holder, GreatureRecord.Data.Record record) {
        this.holder = holder;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.fragment.getActivity(), TreatureDetailActivity.class);
        intent.putExtra("orderId", record.OrderId);
        holder.fragment.startActivity(intent);
    }
}
