/*
 * Opens the item detail screen for a share-list entry, passing the entry's NewOrderId as the
 * "orderId" extra. The entry is captured when the listener is built, so each row's listener keeps
 * its own item; the adapter only supplies the activity to start from.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;

/**
 * 跳转到详情页面的监控
 */
class OpenTreatureDetailClickListener implements View.OnClickListener {
private final ShareBillActivity2.ShareBillListAdapter adapter;
private final ShareBill.Data.ShareBillList item;

OpenTreatureDetailClickListener(ShareBillActivity2.ShareBillListAdapter adapter, ShareBill.Data.ShareBillList item) {
    this.adapter = adapter;
    this.item = item;
}

@Override
public void onClick(View v) {
    Intent intent = new Intent();
    intent.putExtra("orderId", item.NewOrderId);
    intent.setClass(adapter.activity, TreatureDetailActivity.class);
    adapter.activity.startActivity(intent);
}
}
