/*
 * Opens JiSuanDetaillActivity from the countdown card, passing the current order's id.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

/** Single listener class implementing the OnClickListener interface */
class CountdownCalcDetailClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    final TreatureDetail detail;
    CountdownCalcDetailClickListener(DetailLoadCallback owner, TreatureDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }
    @Override
    public void onClick(View v) {
        // Set on calcDetailButton2 in the logged-in IsResult 2 branch; OrderInfo.OrderId is read
        // from the captured detail when the click happens and sent as the "orderId" extra.
        Intent intent = new Intent(owner.activity, JiSuanDetaillActivity.class);
        intent.putExtra("orderId", detail.Data.OrderInfo.OrderId);
        owner.activity.startActivity(intent);
    }
}
