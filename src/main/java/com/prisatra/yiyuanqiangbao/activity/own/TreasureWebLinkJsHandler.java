/*
 * Bridge handler for a LuckActivity page that logs the raw payload, then reads title and url from
 * the JSON and opens TreatureActivity_Activity with them as title and webUrl.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureActivity_Activity;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

class TreasureWebLinkJsHandler implements BridgeHandler {
	final LuckActivity activity;
	
	TreasureWebLinkJsHandler(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction callback) {
		// Logged before parsing, so malformed payloads still show up in the log.
		LogUtil.log("QbJsBridge_WebLink", "任务：" + data);
		try {
			JSONObject j = new JSONObject(data);
			Intent intent = new Intent();
			// getString throws when a key is missing, so no screen opens unless both keys are
			// present.
			intent.putExtra("title", j.getString("title"));
			intent.putExtra("webUrl", j.getString("url"));
			intent.setClass(activity, TreatureActivity_Activity.class);
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
