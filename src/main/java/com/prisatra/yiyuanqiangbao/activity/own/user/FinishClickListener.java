/*
 * Click handler that just finishes SavePasswordActivity, going back to whatever screen is beneath
 * it.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SavePasswordActivity activity;

    FinishClickListener(SavePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
