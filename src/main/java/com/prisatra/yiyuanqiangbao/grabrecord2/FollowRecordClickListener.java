/*
 * Opens TreatureDetailActivity for one record. RecordListFragment attaches it to followButton on
 * rows whose OrderResult is 1, and the holder's fragment starts the activity.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class FollowRecordClickListener implements View.OnClickListener {
    final RecordListFragment.RecordItemHolder owner;
    final GreatureRecord.Data.Record record;

    FollowRecordClickListener(RecordListFragment.RecordItemHolder recordItemHolder, GreatureRecord.Data.Record record) {
        this.owner = recordItemHolder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(),
                TreatureDetailActivity.class);
        // Unlike CompletedRecordClickListener and OngoingRecordClickListener, this sends OrderId,
        // not NewOrderId.
        intent.putExtra("orderId", record.OrderId);
        owner.fragment.startActivity(intent);
    }
}
