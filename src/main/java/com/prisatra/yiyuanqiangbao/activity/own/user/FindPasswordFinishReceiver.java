/*
 * Closes the password recovery screen when SavePasswordActivity broadcasts its
 * REGIST_SUCCESS_ACTION, so finishing the new password step also removes the screen underneath;
 * other actions are ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FindPasswordFinishReceiver extends BroadcastReceiver {

    final FindPasswordActivity activity;

    FindPasswordFinishReceiver(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(SavePasswordActivity.REGIST_SUCCESS_ACTION)) {
            activity.finish();
        }
    }
}
