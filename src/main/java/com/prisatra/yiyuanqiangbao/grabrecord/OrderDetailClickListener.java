/*
 * Opens TreatureDetailActivity with the record's own OrderId, started from the owning fragment.
 * bindData attaches it to the button of in-progress records, where OrderResult is 1.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

// 查看进度
class OrderDetailClickListener implements View.OnClickListener {

    private final GrabRecordFragment.RecordViewHolder holder;
    final GreatureRecord.Data.Record record;

    OrderDetailClickListener(GrabRecordFragment.RecordViewHolder holder, GreatureRecord.Data.Record record) {
        super();
        this.holder = holder;
        this.record = record;
    }


    @Override
    public void onClick(View view) {
        Intent detailIntent = new Intent(holder.owner.getActivity(), TreatureDetailActivity.class);
        // Passes OrderId rather than NewOrderId, unlike the two next-round listeners.
        detailIntent.putExtra("orderId", record.OrderId);
        holder.owner.startActivity(detailIntent);
    }
}
