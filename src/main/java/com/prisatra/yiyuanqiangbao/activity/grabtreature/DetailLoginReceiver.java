/*
 * Reloads the share detail screen's data through initData when a broadcast with LoginActivity's
 * login action arrives, so the data is fetched again after login.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;

class DetailLoginReceiver extends BroadcastReceiver {
private final ShareBillDetailActivity activity;

DetailLoginReceiver(ShareBillDetailActivity activity) {
    this.activity = activity;
}

@Override
public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(LoginActivity.loginAction)) {
        activity.initData();
    }
}
}
