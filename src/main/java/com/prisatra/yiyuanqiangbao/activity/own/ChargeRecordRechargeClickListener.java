/*
 * Click listener that opens RechargeCenterActivity from ChargeRecordActivity with a plain
 * startActivity, so no result comes back to the record screen.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;

class ChargeRecordRechargeClickListener implements View.OnClickListener {
    final ChargeRecordActivity activity;

    ChargeRecordRechargeClickListener(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RechargeCenterActivity.class));
    }
}
