/*
 * Opens TreatureDetailActivity for one record. RecordListFragment attaches it to grabNextButton on
 * rows whose OrderResult is 3. The owning holder's fragment gives the context and starts the
 * activity.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class CompletedRecordClickListener implements View.OnClickListener {
    final RecordListFragment.RecordItemHolder owner;
    final GreatureRecord.Data.Record record;

    CompletedRecordClickListener(RecordListFragment.RecordItemHolder recordItemHolder, GreatureRecord.Data.Record record) {
        this.owner = recordItemHolder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(),
                TreatureDetailActivity.class);
        // Sends NewOrderId as "orderId", as OngoingRecordClickListener does.
        intent.putExtra("orderId", record.NewOrderId);
        owner.fragment.startActivity(intent);
    }
}
