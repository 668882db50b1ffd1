/*
 * Bridge handler that logs the raw payload and then opens TreatureActivity_Activity with a title
 * and a web address taken from the JSON sent by AboutActivity's page.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureActivity_Activity;
import com.prisatra.yiyuanqiangbao.util.LogUtil;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

class AboutWebLinkBridgeHandler implements BridgeHandler
{
  final AboutActivity activity;

  AboutWebLinkBridgeHandler(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handler(String s, CallBackFunction bridgeCallback)
  {
    LogUtil.log("QbJsBridge_WebLink", "任务：" + s);
    try {
      JSONObject jsonObject = new JSONObject(s);
      // Both keys are read before startActivity, so if either title or url is missing, the
      // JSONException skips navigation and only a stack trace is printed. The url value travels
      // under the extra key webUrl.
      Intent intent = new Intent();
      intent.putExtra("title", jsonObject.getString("title"));
      intent.putExtra("webUrl", jsonObject.getString("url"));
      intent.setClass(activity, TreatureActivity_Activity.class);
      activity.startActivity(intent);
    }catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
