/*
 * Opens TreatureDetailActivity for a tapped row of HimQbaoRecordFragment's list, passing that
 * row's OrderId as "orderId". FirstRecordsCallback installs it, and position indexes
 * fragment.items, the same list the adapter was built on.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
        final FirstRecordsCallback callback;

    RecordItemClickListener(FirstRecordsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(callback.fragment.getActivity(), TreatureDetailActivity.class);
        intent.putExtra("orderId", callback.fragment.items.get(position).OrderId);
        callback.fragment.startActivity(intent);
    }
}
