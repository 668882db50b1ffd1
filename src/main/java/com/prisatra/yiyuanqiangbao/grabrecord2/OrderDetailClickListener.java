/*
 * Opens TreatureDetailActivity for a record whose draw is not yet published, passing its OrderId
 * (not NewOrderId) as the orderId extra. RecordFragment's view holder sets it on plusButton when
 * OrderResult is 1, and the holder's fragment starts the activity.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class  OrderDetailClickListener implements View.OnClickListener{

    final RecordFragment.RecordViewHolder holder;
    final GreatureRecord.Data.Record record;

    OrderDetailClickListener(RecordFragment.RecordViewHolder holder, GreatureRecord.Data.Record record) {
        this.holder=holder;
        this.record=record;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        intent = new Intent(holder.fragment.getActivity(), TreatureDetailActivity.class);
        intent.putExtra("orderId", record.OrderId);
        holder.fragment.startActivity(intent);
    }
}
