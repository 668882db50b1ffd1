/*
 * Click listener that closes ChargeRecordActivity by calling finish, returning to the previous
 * screen.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class ChargeRecordBackListener implements View.OnClickListener {
    final ChargeRecordActivity activity;

    ChargeRecordBackListener(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
