/*
 * Bridge handler that opens TreatureDetailActivity for the order named in the JSON payload from
 * AboutActivity's page, passing the id on as an int extra.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

class AboutTreatureDetailBridgeHandler implements BridgeHandler
{
	final AboutActivity activity;

	AboutTreatureDetailBridgeHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String s, CallBackFunction bridgeCallback)
	{
		try {
			JSONObject jsonObject = new JSONObject(s);
			// getString throws JSONException when orderId is absent, and the catch only prints the
			// trace; an empty string skips navigation. Example: {"orderId":"27"} starts the detail
			// screen with orderId 27.
			if (!TextUtils.isEmpty(jsonObject.getString("orderId"))) {
				Intent intent = new Intent();
				intent.putExtra("orderId", Integer.valueOf(jsonObject.getString("orderId")));
				intent.setClass(activity, TreatureDetailActivity.class);
				activity.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
