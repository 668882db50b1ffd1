/*
 * Opens TreatureDetailActivity for the winner announcement currently shown by
 * GrabTreatureActivity2, passing that entry's OrderId.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;

class RadioItemClickListener implements View.OnClickListener{

    final RadioScrollHandler handler;

    RadioItemClickListener(RadioScrollHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // 没有播报数据时不做处理
        if (handler.activity.radioList == null || handler.activity.radioList.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(handler.activity, TreatureDetailActivity.class);
        // RadioScrollHandler increments notifyIndex right after it shows an entry, so the shown
        // entry is at notifyIndex - 1. For example, with 5 entries and notifyIndex 7, the entry at
        // 6 % 5 = 1 is opened.
        intent.putExtra("orderId", ((GrabTreatureHeader.Data.RadioData) handler.activity.radioList.get((handler.activity.notifyIndex - 1) % handler.activity.radioList.size())).OrderId);
        handler.activity.startActivity(intent);
    }
}
