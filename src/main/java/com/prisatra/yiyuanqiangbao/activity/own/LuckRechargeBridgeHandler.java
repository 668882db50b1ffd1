/*
 * Bridge handler for LuckActivity that picks a screen from activity.registerFinishReceiver():
 * RechargeCenterActivity when it returns false, LoginActivity when it returns true. The method is
 * called again on every bridge message, so whatever else it does is repeated each time.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class LuckRechargeBridgeHandler implements BridgeHandler {

	final LuckActivity activity;

	LuckRechargeBridgeHandler(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
        if (!activity.registerFinishReceiver()) {
            activity.startActivity(new Intent(activity, RechargeCenterActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
	}
}
