/*
 * Opens TreatureDetailActivity for a tapped row of VipActivity's list, sending the OrderId of the
 * matching entry as the "orderId" extra.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.bean.Treature;

class VipItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VipActivity activity;

    final Treature treature;

    VipItemClickListener(VipActivity vipactivity, Treature response) {
        activity = vipactivity;
        treature = response;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        // Row i reads the response captured at construction; for example, row 0 sends
        // treature.Data.List.get(0).OrderId.
        intent.putExtra("orderId", treature.Data.List.get(i).OrderId);
        intent.setClass(activity, TreatureDetailActivity.class);
        activity.startActivity(intent);
    }
}
