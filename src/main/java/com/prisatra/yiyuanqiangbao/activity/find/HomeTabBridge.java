/*
 * Ignores the page's data and opens MainActivity with the tab extra set to 0, with no login check.
 * The JS callback is not answered.
 */
package com.prisatra.yiyuanqiangbao.activity.find;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * ClassName: HomeTabBridge <br/>
 * Function: 跳转至夺宝首页. <br/>
 */
class HomeTabBridge implements BridgeHandler {

	private final FindActivity activity;

	HomeTabBridge(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		Intent intent = new Intent(activity,
				MainActivity.class);
		intent.putExtra("tab", 0);
		activity.startActivity(intent);
	}
}
