/*
 * Routes a recharge request from the page to RechargeCenterActivity. When FindActivity's
 * first-login flag is still true, it opens LoginActivity instead. The page's data and callback are
 * unused.
 */
package com.prisatra.yiyuanqiangbao.activity.find;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * ClassName: RechargeBridge <br/>
 * Function: 跳转至充值页面. <br/>
 */
class RechargeBridge implements BridgeHandler {

	private final FindActivity activity;

	RechargeBridge(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {

		// registerFinishReceiver only reads the stored isfirstlogin flag, which defaults to true,
		// so a user with no stored flag goes to login.
		if (!activity.registerFinishReceiver()) {
			Intent intent = new Intent(activity,
					RechargeCenterActivity.class);
			activity.startActivity(intent);
		} else {
			activity.startActivity(new Intent(activity,
					LoginActivity.class));
		}
	}
}
