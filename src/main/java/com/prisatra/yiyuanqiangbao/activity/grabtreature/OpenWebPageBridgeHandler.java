/*
 * Bridge handler that opens a new TreatureActivity_Activity showing the page named in the call's
 * JSON.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     description : 打开网页的方法
 * </pre>
 */
class OpenWebPageBridgeHandler implements BridgeHandler {
private final TreatureActivity_Activity activity;

OpenWebPageBridgeHandler(TreatureActivity_Activity activity) {
    this.activity = activity;
}

@Override
public void handler(String data, CallBackFunction callback) {
    // The raw data is logged before parsing, so malformed payloads still appear in the log.
    LogUtil.log("QbJsBridge_WebLink", "任务：" + data);
    try {
        // Both "title" and "url" must be present. If either is missing, getString throws, the
        // catch prints the trace and no screen opens.
        JSONObject jsonObject = new JSONObject(data);
        Intent intent = new Intent();
        intent.putExtra("title", jsonObject.getString("title"));
        intent.putExtra("webUrl", jsonObject.getString("url"));
        intent.setClass(activity, TreatureActivity_Activity.class);
        activity.startActivity(intent);
    } catch (JSONException e) {
        e.printStackTrace();
    }
}
}
