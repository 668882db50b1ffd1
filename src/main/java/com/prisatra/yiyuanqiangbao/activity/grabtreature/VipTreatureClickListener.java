/*
 * Per-row click listener built by VipActivity.TreatureAdapter; a tap passes the item captured at
 * construction to VipActivity.addToCart through the adapter's activity field.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.Treature;

class VipTreatureClickListener implements View.OnClickListener {
    final VipActivity.TreatureAdapter adapter;
    final Treature.Data.TreatureList item;

    VipTreatureClickListener(VipActivity.TreatureAdapter treatureadapter, Treature.Data.TreatureList treaturelist) {
        adapter = treatureadapter;
        item = treaturelist;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.addToCart(item);
    }
}
