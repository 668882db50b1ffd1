/*
 * Opens GrabTreatureRecordActivity whenever the page calls the rob-record bridge. It ignores the
 * data, leaves the JS callback unanswered, and makes no login check, unlike RechargeBridge.
 */
package com.prisatra.yiyuanqiangbao.activity.find;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.GrabTreatureRecordActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * ClassName: RobRecordBridge <br/>
 * Function: 跳转至抢宝记录. <br/>
 */
class RobRecordBridge implements BridgeHandler {

	private final FindActivity activity;

	RobRecordBridge(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		Intent intent = new Intent(activity,
				GrabTreatureRecordActivity.class);
		activity.startActivity(intent);
	}
}
