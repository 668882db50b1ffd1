/*
 * Click handler for UserInfoAddressActivity1 that opens AddUserBankActivity on top of that
 * activity, which it keeps a reference to as the launch context.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.view.View;

class AddBankClickListener implements View.OnClickListener {
    final UserInfoAddressActivity1 activity;

    AddBankClickListener(UserInfoAddressActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到添加银行账户界面
        activity.startActivity(new Intent(activity, AddUserBankActivity.class));
    }
}
