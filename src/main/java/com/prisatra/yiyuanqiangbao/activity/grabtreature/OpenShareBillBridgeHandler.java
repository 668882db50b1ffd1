/*
 * Bridge handler that opens the share center list (ShareBillActivity) from the web page. It
 * ignores the passed data and never calls back.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * <pre>
 *     description : 打开晒单中心的方法
 * </pre>
 */
class OpenShareBillBridgeHandler implements BridgeHandler {
private final TreatureActivity_Activity activity;

OpenShareBillBridgeHandler(TreatureActivity_Activity activity) {
    this.activity = activity;
}

@Override
public void handler(String data, CallBackFunction callback) {
    Intent intent = new Intent(activity, ShareBillActivity.class);
    activity.startActivity(intent);
}
}
