/*
 * Opens TreatureDetailActivity for one record when a view is clicked. It uses the
 * RecordViewHolder's fragment for both the Intent context and startActivity.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class UserRecordNewOrderClickListener implements View.OnClickListener {
    final RecordFragment2.RecordViewHolder owner;
    final GreatureRecord.Data.Record record;

    UserRecordNewOrderClickListener(RecordFragment2.RecordViewHolder recordViewHolder, GreatureRecord.Data.Record record) {
        this.owner = recordViewHolder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(),
                TreatureDetailActivity.class);
        // The record's NewOrderId is what the detail screen receives under "orderId".
        intent.putExtra("orderId", record.NewOrderId);
        owner.fragment.startActivity(intent);
    }
}
