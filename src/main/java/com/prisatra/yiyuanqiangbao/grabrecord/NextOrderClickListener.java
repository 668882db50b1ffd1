/*
 * Opens TreatureDetailActivity with the record's NewOrderId as "orderId". bindData attaches it to
 * the button shown while a record awaits its draw, where OrderResult is 2.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

// 下一期
class NextOrderClickListener implements View.OnClickListener {

    private final GrabRecordFragment.RecordViewHolder holder;
    final GreatureRecord.Data.Record record;

    NextOrderClickListener(GrabRecordFragment.RecordViewHolder holder, GreatureRecord.Data.Record record) {
        super();
        this.holder = holder;
        this.record = record;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.owner.getActivity(), TreatureDetailActivity.class);
        // Passes the same extra as NewOrderClickListener, so both next-round buttons open the same
        // screen.
        intent.putExtra("orderId", record.NewOrderId);
        holder.owner.startActivity(intent);
    }
}
