/*
 * Opens JiSuanDetaillActivity with the order id taken from the result record instead of the order
 * info.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

/** Single listener class implementing the OnClickListener interface */
class GuestExpiredCalcDetailClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    final TreatureDetail detail;
    GuestExpiredCalcDetailClickListener(DetailLoadCallback owner, TreatureDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }
    @Override
    public void onClick(View v) {
        // Set on calcDetailButton for guests whenever IsEnable is not 0, whatever IsResult is. It
        // sends ResultInfo.OrderId, while the other calc-detail listeners send OrderInfo.OrderId.
        Intent intent = new Intent(owner.activity, JiSuanDetaillActivity.class);
        intent.putExtra("orderId", detail.Data.ResultInfo.OrderId);
        owner.activity.startActivity(intent);
    }
}
