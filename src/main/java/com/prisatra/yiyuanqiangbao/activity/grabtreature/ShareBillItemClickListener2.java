/*
 * Opens the share detail screen for a tapped share-list row, passing its list position, share id,
 * like count, like state and NewOrderId as extras.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;

/**
 * 跳转到详情页面的监控
 */
class ShareBillItemClickListener2 implements View.OnClickListener {
private final ShareBillActivity2.ShareBillListAdapter adapter;
private final ShareBill.Data.ShareBillList item;

ShareBillItemClickListener2(ShareBillActivity2.ShareBillListAdapter adapter, ShareBill.Data.ShareBillList item) {
    this.adapter = adapter;
    this.item = item;
}

@Override
public void onClick(View v) {
    // Scans the activity's shareBills for the item's ShareId. The last match wins, and if none
    // matches, selectedPosition keeps its earlier value.
    for (int i = 0; i < adapter.activity.shareBills.size(); i++) {
        if (item.ShareId == adapter.activity.shareBills.get(i).ShareId) {
            adapter.selectedPosition = i;
        }
    }
    Intent intent = new Intent(adapter.activity, ShareBillDetailActivity.class);
    intent.putExtra("position", adapter.selectedPosition);
    intent.putExtra("shareId", item.ShareId);
    intent.putExtra("likenum", item.LikeCount);
    intent.putExtra("hasLike", item.HasLike);  // int 1 或 其他
    intent.putExtra("neworderid", item.NewOrderId);
    adapter.activity.startActivity(intent);
}
}
