/*
 * Opens a new recharge center screen on click without finishing the current activity, so going
 * back returns to it.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.view.View;

class RechargeOpenCenter2Listener implements View.OnClickListener {

    final RechargeCenterActivity activity;

    RechargeOpenCenter2Listener(RechargeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RechargeCenterActivity.class);
        activity.startActivity(intent);
    }
}
