/*
 * Click handler that opens TreatureDetailActivity for a record's own OrderId, started from the
 * fragment of the owning RecordListFragment2.RecordListViewHolder.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class OrderIdClickListener implements View.OnClickListener {
    final RecordListFragment2.RecordListViewHolder owner;
    final GreatureRecord.Data.Record record;
    OrderIdClickListener(RecordListFragment2.RecordListViewHolder owner,GreatureRecord.Data.Record record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(), TreatureDetailActivity.class);
        // record.OrderId goes under the "orderId" key; getActivity() must be non-null for the
        // Intent, so the fragment has to be attached when the click arrives.
        intent.putExtra("orderId", record.OrderId);
        owner.fragment.startActivity(intent);
    }
}
