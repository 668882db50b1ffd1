/*
 * Handles a JS bridge call from SettleResultActivity2's page by opening TreatureActivity_Activity.
 * The payload's "title" and "url" values are passed as the "title" and "webUrl" extras. The raw
 * payload is logged first. Malformed JSON or a missing key is caught and printed, and nothing
 * opens; the bridge's CallBackFunction is never called.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureActivity_Activity;
import com.prisatra.yiyuanqiangbao.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class WebLinkHandler implements BridgeHandler {

	final SettleResultActivity2 activity;

	WebLinkHandler(SettleResultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		LogUtil.log("QbJsBridge_WebLink", "任务：" + data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			Intent intent = new Intent();
			// Both keys are read before the activity starts, so if either is absent, no intent is
			// sent.
			intent.putExtra("title", jsonObject.getString("title"));
			intent.putExtra("webUrl", jsonObject.getString("url"));
			intent.setClass(activity, TreatureActivity_Activity.class);
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
