/*
 * Opens the item detail screen for a tapped grid cell, passing the item's OrderId as "orderId".
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TreatureItemClickListener2 implements AdapterView.OnItemClickListener {
    final TreatureListLoadCallback parent;

    TreatureItemClickListener2(TreatureListLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // The grid position indexes treatureList directly, so the grid must show that list in
        // order with no header cells.
        intent.putExtra("orderId", parent.activity.treatureList.get(position).OrderId);
        intent.setClass(parent.activity, TreatureDetailActivity.class);
        parent.activity.startActivity(intent);
    }
}
