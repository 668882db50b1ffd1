/*
 * Bridge handler bound to an AboutActivity: each call from the page opens ShareBillActivity,
 * ignoring the data payload and never answering through the callback.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.ShareBillActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ShareBillJsHandler implements BridgeHandler {
	
	final AboutActivity activity;
	
	ShareBillJsHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction callback) {
		Intent intent = new Intent(activity, ShareBillActivity.class);
		activity.startActivity(intent);
	}
}
