/*
 * Broadcast receiver that calls UserInfoAddressActivity1's initData to reload its address list on
 * AddUserAddressActivity.ACTION_REMOVE, and ignores other actions.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddressRefreshReceiver1 extends BroadcastReceiver {
    final UserInfoAddressActivity1 activity;

    AddressRefreshReceiver1(UserInfoAddressActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AddUserAddressActivity.ACTION_REMOVE)) {
            activity.initData();
        }
    }
}
