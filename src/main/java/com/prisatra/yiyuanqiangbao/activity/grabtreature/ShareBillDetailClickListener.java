/*
 * Opens the share detail screen for one entry, passing its list position, share id and order id
 * along with the holder's current like count and liked flag.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;

/**
 * 转到晒单详情
 *
 */
class ShareBillDetailClickListener implements View.OnClickListener{
    final ShareBillActivity.ShareItemHolder adapter;
    final ShareBill.Data.ShareBillList item;
    ShareBillDetailClickListener(ShareBillActivity.ShareItemHolder adapter, ShareBill.Data.ShareBillList item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The scan keeps the last index whose ShareId matches; if none matches, spareIndex keeps
        // the holder's earlier value. For example, ShareId 42 found at index 7 sends position 7.
        for(int i = 0; i < adapter.activity.shareBills.size(); i++){
            if(item.ShareId == ((ShareBill.Data.ShareBillList) adapter.activity.shareBills.get(i)).ShareId){
                adapter.spareIndex = i;
            }
        }
        Intent intent = new Intent(adapter.activity, ShareBillDetailActivity.class);
        intent.putExtra("position", adapter.spareIndex);
        intent.putExtra("shareId", item.ShareId);
        intent.putExtra("likenum", (adapter.likeCount));
        intent.putExtra("hasLike", adapter.hasLike);
        intent.putExtra("neworderid", item.NewOrderId);
        adapter.activity.startActivity(intent);
    }
}
