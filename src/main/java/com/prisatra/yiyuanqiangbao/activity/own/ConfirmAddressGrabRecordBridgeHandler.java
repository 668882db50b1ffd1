/*
 * Bridge handler that opens GrabTreatureRecordActivity from ConfirmAddressActivity2 whenever the
 * page calls it. The payload is ignored and no reply goes back through the callback.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ConfirmAddressGrabRecordBridgeHandler implements BridgeHandler
{
	final ConfirmAddressActivity2 activity;

	ConfirmAddressGrabRecordBridgeHandler(ConfirmAddressActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String s, CallBackFunction bridgeCallback)
	{
		activity.startActivity(new Intent(activity, GrabTreatureRecordActivity.class));
	}
}
