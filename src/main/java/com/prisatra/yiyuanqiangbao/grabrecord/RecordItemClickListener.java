/*
 * Opens TreatureDetailActivity for the tapped row, looking up its OrderId by position in the
 * fragment's records list.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

// 列表项点击事件
class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final GrabRecordFragment owner;

    RecordItemClickListener(GrabRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long itemId) {
        Intent intent = new Intent(owner.getActivity(), TreatureDetailActivity.class);
        // pos is used directly as an index into records, the same list that the adapter displays.
        intent.putExtra("orderId", owner.records.get(pos).OrderId);
        owner.startActivity(intent);
    }
}
