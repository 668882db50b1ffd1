/*
 * Opens the treasure detail screen for a share item's newer order, passing its NewOrderId.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;

/**
 * 转到抢宝详情
 *
 */
class OrderDetailClickListener implements View.OnClickListener{
    final ShareBillActivity.ShareItemHolder adapter;
    final ShareBill.Data.ShareBillList item;
    OrderDetailClickListener(ShareBillActivity.ShareItemHolder adapter, ShareBill.Data.ShareBillList item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The key "orderId" is the same one that search results use with OrderId, so both paths
        // open the same detail screen with the same extra.
        intent.putExtra("orderId",
                item.NewOrderId);
        intent.setClass(adapter.activity,
                TreatureDetailActivity.class);
        adapter.activity.startActivity(intent);
    }
}
