/*
 * Opens TreatureDetailActivity for a tapped row of RecordListFragment's list.
 * HimRecordFirstLoadCallback installs it after each successful first load and passes itself in, so
 * the fragment is reached through owner.fragment.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

class HimRecordItemClickListener implements AdapterView.OnItemClickListener {
    final HimRecordFirstLoadCallback owner;

    HimRecordItemClickListener(HimRecordFirstLoadCallback himRecordFirstLoadCallback) {
        this.owner = himRecordFirstLoadCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.fragment.getActivity(),
                TreatureDetailActivity.class);
        // position indexes fragment.records, the same list the adapter was built on, and the row's
        // OrderId is sent.
        intent.putExtra("orderId", owner.fragment.records.get(position).OrderId);
        owner.fragment.startActivity(intent);
    }
}
