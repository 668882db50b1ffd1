/*
 * Bridge handler for LuckActivity that opens GrabTreatureRecordActivity on each message from the
 * page, whatever data it carries.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class LuckRecordBridgeHandler implements BridgeHandler {

	final LuckActivity activity;

	LuckRecordBridgeHandler(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		activity.startActivity(new Intent(activity, GrabTreatureRecordActivity.class));
	}
}
