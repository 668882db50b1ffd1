/*
 * Row click handler that opens TreatureDetailActivity for the record's order.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.JoinRecord;

class RecordDetailClickListener implements View.OnClickListener {
    private final LastPublishActivity.RecordItemHolder holder;
    private final JoinRecord.Data.RecordList record;

    RecordDetailClickListener(LastPublishActivity.RecordItemHolder holder, JoinRecord.Data.RecordList record) {
        this.holder = holder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, TreatureDetailActivity.class);
        // OrderId comes from the record captured at construction, and holder.activity serves as
        // the launch context.
        intent.putExtra("orderId", record.OrderId);
        holder.activity.startActivity(intent);
    }
}
