/*
 * Opens TreatureDetailActivity for a tapped row of ClassifyDetailActivity's list, passing that
 * row's OrderId as the "orderId" extra.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.bean.Treature;

class ClassifyItemClickListener2 implements AdapterView.OnItemClickListener {
    final ClassifyDetailActivity activity;
    final Treature treature;

    ClassifyItemClickListener2(ClassifyDetailActivity classifydetailactivity, Treature response) {
        activity = classifydetailactivity;
        treature = response;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        // The row position indexes the list of the response captured at construction; for example,
        // tapping row 2 sends treature.Data.List.get(2).OrderId.
        intent.putExtra("orderId", treature.Data.List.get(i).OrderId);
        intent.setClass(activity, TreatureDetailActivity.class);
        activity.startActivity(intent);
    }
}
