/*
 * Opens JiSuanDetaillActivity for the order shown on the detail screen, passing that order's id.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

/** Single listener class implementing the OnClickListener interface */
class CalcDetailClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    final TreatureDetail detail;
    CalcDetailClickListener(DetailLoadCallback owner, TreatureDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }
    @Override
    public void onClick(View v) {
        // Set on calcDetailButton for logged-in users when IsEnable is not 0; OrderInfo.OrderId is
        // read at click time from the captured detail and sent as the "orderId" extra.
        Intent intent = new Intent(owner.activity, JiSuanDetaillActivity.class);
        intent.putExtra("orderId", detail.Data.OrderInfo.OrderId);
        owner.activity.startActivity(intent);
    }
}
