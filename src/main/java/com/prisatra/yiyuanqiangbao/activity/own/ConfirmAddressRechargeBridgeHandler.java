/*
 * Bridge handler for recharge requests from the confirm-address page. It chooses between the
 * recharge screen and the login screen from the activity's registerFinishReceiver result, ignoring
 * the payload.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ConfirmAddressRechargeBridgeHandler implements BridgeHandler
{
	final ConfirmAddressActivity2 activity;

	ConfirmAddressRechargeBridgeHandler(ConfirmAddressActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String s, CallBackFunction bridgeCallback)
	{
		// A false return opens RechargeCenterActivity; a true return opens LoginActivity instead.
		if (!activity.registerFinishReceiver()) {
			activity.startActivity(new Intent(activity, RechargeCenterActivity.class));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}

	}
}
