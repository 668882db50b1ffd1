/*
 * Closes the recharge center when its close control is clicked; no request is sent and nothing is
 * stored.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;

class RechargeCloseListener implements View.OnClickListener {

    final RechargeCenterActivity activity;

    RechargeCloseListener(RechargeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
