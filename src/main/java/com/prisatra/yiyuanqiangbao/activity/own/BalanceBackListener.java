/*
 * Click listener that closes BalanceActivity by calling finish, returning to the screen that
 * started it.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class BalanceBackListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceBackListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
