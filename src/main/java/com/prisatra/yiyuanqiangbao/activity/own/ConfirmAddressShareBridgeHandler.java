/*
 * Bridge handler that opens ShareBillActivity from ConfirmAddressActivity2 whenever the web page
 * calls it. No extras are passed, the JavaScript payload is ignored and the callback is never
 * invoked.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.ShareBillActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ConfirmAddressShareBridgeHandler implements BridgeHandler
{
	final ConfirmAddressActivity2 activity;

	ConfirmAddressShareBridgeHandler(ConfirmAddressActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String s, CallBackFunction bridgeCallback)
	{
		Intent intent = new Intent(activity, ShareBillActivity.class);
		activity.startActivity(intent);
	}
}
