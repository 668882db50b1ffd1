/*
 * Item-click handler that maps a tapped row position to the owner's fragment records list and
 * opens TreatureDetailActivity for that record's OrderId.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

class RecordItemClickListener2 implements AdapterView.OnItemClickListener {
    final RecordListFirstPageCallback owner;
    RecordItemClickListener2(RecordListFirstPageCallback owner){
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.fragment.getActivity(), TreatureDetailActivity.class);
        // position indexes records directly, so the list must hold records in row order; a
        // position past its end throws IndexOutOfBoundsException.
        intent.putExtra("orderId", owner.fragment.records.get(position).OrderId);
        owner.fragment.startActivity(intent);
    }
}
