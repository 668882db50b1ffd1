/*
 * Opens the detail screen for a tapped win record, reaching the fragment's items through the
 * RecordLoadCallback that installed it.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class WinRecordItemClickListener implements AdapterView.OnItemClickListener {
    final RecordLoadCallback owner;

    WinRecordItemClickListener(RecordLoadCallback callback) {
        owner = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.owner.getActivity(), TreatureDetailActivity.class);
        // The tapped position indexes the fragment's items directly, and that record's OrderId is
        // passed as "orderId".
        intent.putExtra("orderId" ,((GreatureRecord.Data.Record)owner.owner.items.get(position)).OrderId);
        owner.owner.startActivity(intent);

    }
}
