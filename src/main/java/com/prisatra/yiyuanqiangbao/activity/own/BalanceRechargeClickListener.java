/*
 * Click listener that opens RechargeCenterActivity from BalanceActivity.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;

class BalanceRechargeClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceRechargeClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A negative request code makes this behave like startActivity, so Android delivers no
        // result back to BalanceActivity.
        activity.startActivityForResult(new Intent(activity, RechargeCenterActivity.class),
                -1);
    }
}
