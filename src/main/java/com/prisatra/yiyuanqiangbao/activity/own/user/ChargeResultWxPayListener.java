/*
 * Broadcasts WXPayEntryActivity.ACTION_PAY_RESULT before closing the charge result screen.
 * RechargeWxPayFinishReceiver finishes the recharge center on that action, so a registered
 * recharge center closes as well.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.wxapi.WXPayEntryActivity;

class ChargeResultWxPayListener implements View.OnClickListener {

    final ChargeResultActivity activity;

    ChargeResultWxPayListener(ChargeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(WXPayEntryActivity.ACTION_PAY_RESULT);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
