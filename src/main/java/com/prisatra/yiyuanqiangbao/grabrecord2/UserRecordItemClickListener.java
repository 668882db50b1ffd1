/*
 * Opens TreatureDetailActivity for a tapped row of RecordFragment2's list.
 * UserRecordFirstLoadCallback installs it, and the fragment is reached as owner.owner.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

class UserRecordItemClickListener implements AdapterView.OnItemClickListener {
    final UserRecordFirstLoadCallback owner;

    UserRecordItemClickListener(UserRecordFirstLoadCallback userRecordFirstLoadCallback) {
        this.owner = userRecordFirstLoadCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.owner.getActivity(),
                TreatureDetailActivity.class);
        // position indexes the records list that the adapter was built on, and the row's OrderId
        // is sent.
        intent.putExtra("orderId", owner.owner.records.get(position).OrderId);
        owner.owner.startActivity(intent);
    }
}
