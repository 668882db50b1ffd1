/*
 * Opens TreatureDetailActivity for a record whose draw is in progress, passing the record's
 * NewOrderId as the orderId extra. RecordFragment's view holder attaches it to ingNextButton when
 * OrderResult is 2, and the holder's fragment starts the activity.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class IngOrderClickListener implements View.OnClickListener {

    final RecordFragment.RecordViewHolder holder;
    final GreatureRecord.Data.Record record;

    IngOrderClickListener(RecordFragment.RecordViewHolder holder, GreatureRecord.Data.Record record) {
        this.holder=holder;
        this.record=record;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent(holder.fragment.getActivity(), TreatureDetailActivity.class);
        intent.putExtra("orderId", record.NewOrderId);
        holder.fragment.startActivity(intent);
    }
}
