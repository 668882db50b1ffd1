/*
 * Opens TreatureDetailActivity for one record when a view is clicked. The RecordViewHolder's
 * fragment supplies the context and starts the activity.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class UserRecordNewOrderAltClickListener implements View.OnClickListener {
    final RecordFragment2.RecordViewHolder owner;
    final GreatureRecord.Data.Record record;

    UserRecordNewOrderAltClickListener(RecordFragment2.RecordViewHolder recordViewHolder, GreatureRecord.Data.Record record) {
        this.owner = recordViewHolder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(),
                TreatureDetailActivity.class);
        // NewOrderId is sent as "orderId", exactly as UserRecordNewOrderClickListener does.
        intent.putExtra("orderId", record.NewOrderId);
        owner.fragment.startActivity(intent);
    }
}
