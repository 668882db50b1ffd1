/*
 * Opens the detail screen for a tapped row of AllGrabRecordFragment, passing that record's OrderId
 * as orderId.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

class AllRecordItemClickListener implements AdapterView.OnItemClickListener {
    final AllGrabRecordFragment owner;

    AllRecordItemClickListener(AllGrabRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击抢宝记录列表,进入抢宝详情界面
        Intent intent = new Intent(owner.getActivity(), TreatureDetailActivity.class);
        // position indexes filteredRecords, the list the adapter draws, so each row maps to its
        // record.
        intent.putExtra("orderId", owner.filteredRecords.get(position).OrderId);
        owner.startActivity(intent);
    }
}
