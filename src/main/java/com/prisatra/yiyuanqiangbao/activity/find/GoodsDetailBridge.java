/*
 * Opens TreatureDetailActivity for the orderId sent by the page, passing it as an int extra. The
 * JS callback is never answered.
 */
package com.prisatra.yiyuanqiangbao.activity.find;

import android.content.Intent;
import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: GoodsDetailBridge <br/>
 * Function: 跳至宝贝详情. <br/>
 */
class GoodsDetailBridge implements BridgeHandler {

	private final FindActivity activity;

	GoodsDetailBridge(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		try {
			JSONObject object = new JSONObject(data);
			// A missing orderId key throws JSONException, which is only printed. An empty value
			// skips navigation, and a non-empty value must be numeric text for Integer.valueOf.
			if (!TextUtils.isEmpty(object.getString("orderId"))) {
				Intent intent = new Intent();
				intent.putExtra("orderId", Integer.valueOf(object
						.getString("orderId")));
				intent.setClass(activity, TreatureDetailActivity.class);
				activity.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
