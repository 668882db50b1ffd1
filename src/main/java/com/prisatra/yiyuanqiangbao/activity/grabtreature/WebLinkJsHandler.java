/*
 * Handles a JS bridge call asking the app to open a web page. The payload's "title" and "url"
 * become the "title" and "webUrl" extras for the in-app web activity, which is started from the
 * problem activity.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS 调用打开网页
 *
 */
class WebLinkJsHandler implements BridgeHandler{
    final ProblemActivity activity;
    WebLinkJsHandler(ProblemActivity activity){
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        LogUtil.log("QbJsBridge_WebLink", "任务：" + data);
        JSONObject jso;
        String title, url;
        // If the payload is not valid JSON or lacks either key, the exception is printed and
        // nothing opens. The bridge callback is never invoked in either case.
        try {
            jso = new JSONObject(data);
            Intent intent = new Intent();
            title = jso.getString("title");
            url = jso.getString("url");
            intent.putExtra("title", title);
            intent.putExtra("webUrl", url);
            intent.setClass(activity, TreatureActivity_Activity.class);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
