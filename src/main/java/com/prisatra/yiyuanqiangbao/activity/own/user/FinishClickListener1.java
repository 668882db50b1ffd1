/*
 * Click handler that just finishes UserInfoNameActivity, leaving the nickname unsaved.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;

class FinishClickListener1 implements View.OnClickListener {
    final UserInfoNameActivity activity;

    FinishClickListener1(UserInfoNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
