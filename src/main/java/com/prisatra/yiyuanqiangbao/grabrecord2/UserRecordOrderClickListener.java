/*
 * Opens TreatureDetailActivity for one record when a view is clicked. The holder's fragment
 * provides the context and starts the activity.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class UserRecordOrderClickListener implements View.OnClickListener {
    final RecordFragment2.RecordViewHolder owner;
    final GreatureRecord.Data.Record record;

    UserRecordOrderClickListener(RecordFragment2.RecordViewHolder recordViewHolder, GreatureRecord.Data.Record record) {
        this.owner = recordViewHolder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(),
                TreatureDetailActivity.class);
        // Sends OrderId, where the two NewOrder listeners send NewOrderId.
        intent.putExtra("orderId", record.OrderId);
        owner.fragment.startActivity(intent);
    }
}
