/*
 * Closes the recharge center when WXPayEntryActivity.ACTION_PAY_RESULT arrives, which
 * ChargeResultWxPayListener sends as its own screen closes; any other action is ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.wxapi.WXPayEntryActivity;

class RechargeWxPayFinishReceiver extends BroadcastReceiver {

    final RechargeCenterActivity activity;

    RechargeWxPayFinishReceiver(RechargeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(WXPayEntryActivity.ACTION_PAY_RESULT)) {
            activity.finish();
        }
    }
}
