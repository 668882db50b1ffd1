/*
 * Handles a JS bridge call from SettleResultActivity2's web page by opening TreatureDetailActivity
 * for the orderId in the JSON payload. The id is read as a string and passed as an Integer extra
 * under "orderId". An empty id opens nothing, and malformed JSON or a missing key is caught and
 * printed. The bridge's CallBackFunction is never called.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.content.Intent;
import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class DetailJumpHandler implements BridgeHandler {

	final SettleResultActivity2 activity;

	DetailJumpHandler(SettleResultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			String orderIdGot = jsonObject.getString("orderId");
			if (!TextUtils.isEmpty(orderIdGot)) {
				Intent intent = new Intent();
				// A non-numeric id such as "abc" ends in a NumberFormatException from
				// Integer.valueOf, which lies outside the JSONException catch.
				intent.putExtra("orderId", Integer.valueOf(jsonObject.getString("orderId")));
				intent.setClass(activity, TreatureDetailActivity.class);
				activity.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
