package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears a recharge or WeChat payment result and shows the new balance it carries under "balance",
 * as the recharge screen's activity result does.
 */
class BalanceUpdateReceiver extends BroadcastReceiver {

    final BalanceActivity activity;

    BalanceUpdateReceiver(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String balance = intent.getStringExtra("balance");
        if (balance != null) {
            activity.balanceText.setText(balance);
        }
    }
}
