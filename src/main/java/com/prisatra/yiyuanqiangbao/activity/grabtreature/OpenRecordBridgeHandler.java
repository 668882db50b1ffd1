/*
 * Bridge handler that opens the grab-record screen when the web page calls it. The data and
 * callback arguments are not used, so nothing is returned to the page.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.GrabTreatureRecordActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 打开夺宝记录页面
 */
class OpenRecordBridgeHandler implements BridgeHandler {
private final TreatureActivity_Activity activity;

OpenRecordBridgeHandler(TreatureActivity_Activity activity) {
    this.activity = activity;
}

@Override
public void handler(String data, CallBackFunction callback) {
    activity.startActivity(new Intent(activity, GrabTreatureRecordActivity.class));
}
}
