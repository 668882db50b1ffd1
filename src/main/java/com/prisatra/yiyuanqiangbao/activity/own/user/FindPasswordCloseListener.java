/*
 * Closes the password recovery screen when its close control is clicked; no request is sent.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;

class FindPasswordCloseListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordCloseListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
