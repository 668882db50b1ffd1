/*
 * Bridge handler for LuckActivity that starts ShareBillActivity with an explicit intent and no
 * extras each time the page calls it, whatever data the call carries.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.ShareBillActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class LuckShareBridgeHandler implements BridgeHandler {

	final LuckActivity activity;

	LuckShareBridgeHandler(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		Intent shareIntent = new Intent(activity, ShareBillActivity.class);
		activity.startActivity(shareIntent);
	}

}
