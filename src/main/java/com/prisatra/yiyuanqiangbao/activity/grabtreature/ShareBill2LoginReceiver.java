/*
 * Calls the second share list activity's initData when a broadcast with the login action arrives,
 * so its data is fetched again after sign-in. Broadcasts with other actions are ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;

/**
 * 收到登录广播后刷新数据
 *
 */
class ShareBill2LoginReceiver extends BroadcastReceiver{
    final ShareBillActivity2 activity;
    ShareBill2LoginReceiver(ShareBillActivity2 activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context c, Intent i) {
        String action = i.getAction();
        if(action.equals(LoginActivity.loginAction)) {
            activity.initData();
        }
    }
}
