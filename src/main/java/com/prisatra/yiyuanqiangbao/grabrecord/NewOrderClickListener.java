/*
 * Opens TreatureDetailActivity with the record's NewOrderId as "orderId", started from the
 * fragment that owns the holder. bindData attaches it to the next-round button of drawn records,
 * where OrderResult is 3.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class NewOrderClickListener implements View.OnClickListener {

    private final GrabRecordFragment.RecordViewHolder holder;
    final GreatureRecord.Data.Record record;

    NewOrderClickListener(GrabRecordFragment.RecordViewHolder holder, GreatureRecord.Data.Record record) {
        super();
        this.holder = holder;
        this.record = record;
    }


    @Override
    public void onClick(View view) {
        Intent gotoIntent = new Intent(holder.owner.getActivity(), TreatureDetailActivity.class);
        // NewOrderId is used rather than OrderId, so the detail screen opens the newer round
        // instead of the record the row shows.
        gotoIntent.putExtra("orderId", record.NewOrderId);
        holder.owner.startActivity(gotoIntent);
    }
}
