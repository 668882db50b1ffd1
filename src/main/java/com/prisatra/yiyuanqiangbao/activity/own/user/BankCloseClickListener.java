/*
 * Closes the bank form without saving when its close control is clicked; nothing is sent or
 * stored.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;

class BankCloseClickListener implements View.OnClickListener {

    final AddUserBankActivity activity;

    BankCloseClickListener(AddUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
