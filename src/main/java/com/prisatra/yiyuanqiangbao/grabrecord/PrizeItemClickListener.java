/*
 * Opens the detail screen for a tapped row of PrizeRecordFragment with that record's OrderId as
 * orderId.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

class PrizeItemClickListener implements AdapterView.OnItemClickListener {
    final PrizeRecordFragment owner;

    PrizeItemClickListener(PrizeRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击抢宝记录列表,进入抢宝详情界面
        Intent intent = new Intent(owner.getActivity(), TreatureDetailActivity.class);
        // position indexes prizeRecords, the list the adapter draws.
        intent.putExtra("orderId", owner.prizeRecords.get(position).OrderId);
        owner.startActivity(intent);
    }
}
