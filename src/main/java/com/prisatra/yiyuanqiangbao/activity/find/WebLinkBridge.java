/*
 * Opens an in-app web page that the Find page requests. It logs the raw payload, reads the title
 * and url fields, and starts TreatureActivity_Activity with them as the title and webUrl extras.
 */
package com.prisatra.yiyuanqiangbao.activity.find;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureActivity_Activity;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: WebLinkBridge <br/>
 * Function: H5加载网页. <br/>
 */
class WebLinkBridge implements BridgeHandler {

	private final FindActivity activity;

	WebLinkBridge(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		LogUtil.log("QbJsBridge_WebLink", "任务："+data);

		try {
			JSONObject object=new JSONObject(data);
			Intent intent = new Intent();
			// Both keys are required. If either is missing, getString throws JSONException, which
			// is only printed, and nothing opens.
			intent.putExtra("title", object.getString("title"));
			intent.putExtra("webUrl", object.getString("url"));
			intent.setClass(activity, TreatureActivity_Activity.class);
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
