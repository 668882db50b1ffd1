/*
 * Bridge handler that opens either the recharge center or the login screen, chosen only by what
 * registerFinishReceiver returns.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * <pre>
 *     description : 跳转到登录界面或者支付界面第一步
 * </pre>
 */
class RechargeOrLoginBridgeHandler implements BridgeHandler {
private final TreatureActivity_Activity activity;

RechargeOrLoginBridgeHandler(TreatureActivity_Activity activity) {
    this.activity = activity;
}

@Override
public void handler(String data, CallBackFunction callback) {
    // false opens the recharge center and true opens login. registerFinishReceiver is called on
    // every invocation, before the screen is chosen.
    if (!activity.registerFinishReceiver()) {
        activity.startActivity(new Intent(activity, RechargeCenterActivity.class));
    } else {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
}
