/*
 * Click listener on the winner broadcast switcher that opens TreatureDetailActivity for the entry
 * last shown, passing its OrderId as "orderId". It reaches the activity through the
 * GrabRadioHandler that created it.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;

class RadioClickListener implements View.OnClickListener {

    RadioClickListener(GrabRadioHandler graberhandler) {
        owner = graberhandler;
    }

    /**
     * A new listener is created on every broadcast tick, and each one holds the same handler.
     */
    final GrabRadioHandler owner;

    // opens the item shown last, the index has already been advanced
    @Override
    public void onClick(View view) {
        // 没有播报数据时不做处理
        if (owner.activity.radioDataList == null || owner.activity.radioDataList.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(owner.activity, com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity.class);
        // For example, notifyIndex 5 with 3 entries opens (5 - 1) % 3 = 1.
        intent.putExtra("orderId", ((GrabTreatureHeader.Data.RadioData) owner.activity.radioDataList.get((owner.activity.notifyIndex - 1) % owner.activity.radioDataList.size())).OrderId);
        owner.activity.startActivity(intent);
    }
}
