/*
 * Per-row click listener made by ClassifyDetailActivity.TreatureAdapter; a tap hands the item
 * captured at construction to the activity's addToCart, reached through the adapter's activity
 * field.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.Treature;

class ClassifyTreatureClickListener implements View.OnClickListener {
    final ClassifyDetailActivity.TreatureAdapter adapter;
    final Treature.Data.TreatureList item;

    ClassifyTreatureClickListener(ClassifyDetailActivity.TreatureAdapter treatureadapter, Treature.Data.TreatureList treaturelist) {
        adapter = treatureadapter;
        item = treaturelist;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.addToCart(item);
    }

}
