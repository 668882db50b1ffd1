/*
 * Click listener bound to one list item; a tap passes that item to the activity's addToCart,
 * reaching the activity through the given adapter.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.Treature;

class ItemDetailClickListener implements View.OnClickListener {
    final GrabTreatureActivity.TreatureAdapter parent;
    final Treature.Data.TreatureList item;

    ItemDetailClickListener(
            GrabTreatureActivity.TreatureAdapter parent,
            Treature.Data.TreatureList item) {
        this.parent = parent;
        this.item = item;
    }

    /**
     * 添加购物车
     */
    @Override
    public void onClick(View v) {
        parent.activity.addToCart(item);
    }
}
