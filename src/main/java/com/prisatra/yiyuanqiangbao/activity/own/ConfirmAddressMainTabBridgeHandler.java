/*
 * Bridge handler that moves from ConfirmAddressActivity2 to MainActivity with an int extra named
 * tab set to 0. It reads nothing from the JavaScript payload and never answers through the
 * callback.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ConfirmAddressMainTabBridgeHandler implements BridgeHandler
{
	final ConfirmAddressActivity2 activity;

	ConfirmAddressMainTabBridgeHandler(ConfirmAddressActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String s, CallBackFunction bridgeCallback)
	{
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("tab", 0);
		activity.startActivity(intent);
	}
}
