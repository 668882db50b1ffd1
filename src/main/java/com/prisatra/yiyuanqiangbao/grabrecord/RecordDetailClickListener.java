/*
 * Opens the detail screen for the record bound to an AllGrabRecordFragment row when that row's
 * button is tapped, reaching the fragment through the holder's getFragment. It passes NewOrderId
 * as orderId, whereas a tap on the row itself passes OrderId.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class RecordDetailClickListener implements View.OnClickListener {
    final AllGrabRecordFragment.RecordItemHolder holder;
    final GreatureRecord.Data.Record record;

    RecordDetailClickListener(AllGrabRecordFragment.RecordItemHolder holder, GreatureRecord.Data.Record record) {
        this.holder = holder;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.getFragment().getActivity(), TreatureDetailActivity.class);
        intent.putExtra("orderId", record.NewOrderId);
        holder.getFragment().startActivity(intent);
    }
}
