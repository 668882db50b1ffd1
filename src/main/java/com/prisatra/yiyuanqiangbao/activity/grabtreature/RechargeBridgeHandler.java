/*
 * Bridge handler for the page in ProblemActivity that sends the user to either the recharge screen
 * or the login screen.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Routes by the result of registerFinishReceiver(): false opens RechargeCenterActivity and true
 * opens LoginActivity. The payload is ignored.
 */
class RechargeBridgeHandler implements BridgeHandler {
    private final ProblemActivity activity;

    RechargeBridgeHandler(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // registerFinishReceiver() is called anew on each bridge call, so the destination follows
        // its result at that moment. The reply function is never called.
        if (!activity.registerFinishReceiver()) {
            Intent intentRecharge = new Intent(activity, RechargeCenterActivity.class);
            activity.startActivity(intentRecharge);
        } else {
            Intent intentLogin = new Intent(activity, LoginActivity.class);
            activity.startActivity(intentLogin);
        }
    }
}
