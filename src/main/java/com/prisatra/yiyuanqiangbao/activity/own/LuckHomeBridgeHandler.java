/*
 * JavaScript bridge handler for LuckActivity: whatever data the page sends, it opens MainActivity
 * with the extra tab set to 0.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class LuckHomeBridgeHandler implements BridgeHandler {

	final LuckActivity activity;

	LuckHomeBridgeHandler(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		Intent ii = new Intent(activity, MainActivity.class);
		ii.putExtra("tab", 0);
		activity.startActivity(ii);
	}

}
