/*
 * Bridge handler that reads an orderId from the web page's JSON and opens the item detail screen
 * for it.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     description : 打开商品详情的方法
 * </pre>
 */
class OpenOrderDetailBridgeHandler implements BridgeHandler {
private final TreatureActivity_Activity activity;

OpenOrderDetailBridgeHandler(TreatureActivity_Activity activity) {
    this.activity = activity;
}

@Override
public void handler(String data, CallBackFunction callback) {
    try {
        JSONObject jsonObject = new JSONObject(data);
        // getString throws if the key is absent, which lands in the catch; an empty value opens
        // nothing.
        if (!TextUtils.isEmpty(jsonObject.getString("orderId"))) {
            Intent intent = new Intent();
            // The id is passed as an int, so the string must be a decimal integer such as "123".
            intent.putExtra("orderId", Integer.valueOf(jsonObject.getString("orderId")));
            intent.setClass(activity, TreatureDetailActivity.class);
            activity.startActivity(intent);
        }
    } catch (JSONException e) {
        e.printStackTrace();
    }
}
}
