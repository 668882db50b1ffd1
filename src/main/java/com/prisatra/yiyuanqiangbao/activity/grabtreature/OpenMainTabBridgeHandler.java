/*
 * Bridge handler that opens the main screen with the "tab" extra set to 0. The web page's data and
 * callback are ignored, so no reply is sent back to the page.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 打开主页面的某个tab的方法
 */
class OpenMainTabBridgeHandler implements BridgeHandler {
private final TreatureActivity_Activity activity;

OpenMainTabBridgeHandler(TreatureActivity_Activity activity) {
    this.activity = activity;
}

@Override
public void handler(String data, CallBackFunction callback) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.putExtra("tab", 0);
    activity.startActivity(intent);
}
}
