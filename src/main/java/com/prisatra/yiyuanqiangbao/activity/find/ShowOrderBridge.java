/*
 * Opens ShareBillActivity whenever the page calls the show-order bridge. The payload is ignored,
 * the JS callback is never answered, and no login check is made first.
 */
package com.prisatra.yiyuanqiangbao.activity.find;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.ShareBillActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * ClassName: ShowOrderBridge <br/>
 * Function: 跳转至晒单页面. <br/>
 */
class ShowOrderBridge implements BridgeHandler {

	private final FindActivity activity;

	ShowOrderBridge(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		Intent intent = new Intent(activity, ShareBillActivity.class);
		activity.startActivity(intent);
	}
}
