/*
 * Bridge handler for a LuckActivity page: it parses the JSON payload, reads orderId as a string
 * and, if it is non-empty, opens TreatureDetailActivity with that id as an Integer.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

class TreasureDetailJsHandler implements BridgeHandler {
	final LuckActivity activity;
	
	TreasureDetailJsHandler(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction callback) {
		try {
			JSONObject j = new JSONObject(data);
			if (!TextUtils.isEmpty(j.getString("orderId"))) {
				Intent intent = new Intent();
				// An id such as "42" is passed as Integer 42; a missing orderId key or malformed
				// JSON ends in the catch and opens nothing.
				intent.putExtra("orderId", Integer.valueOf(j.getString("orderId")));
				intent.setClass(activity, TreatureDetailActivity.class);
				activity.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
