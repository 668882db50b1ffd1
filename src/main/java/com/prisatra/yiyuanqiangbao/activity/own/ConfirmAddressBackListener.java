/*
 * Click listener that closes ConfirmAddressActivity2 by calling finish, returning to the screen
 * that launched it.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class ConfirmAddressBackListener implements View.OnClickListener {
    final ConfirmAddressActivity2 activity;

    ConfirmAddressBackListener(ConfirmAddressActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
