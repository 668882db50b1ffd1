/*
 * Bridge handler that opens TreatureDetailActivity for an order id sent from the page in
 * ProblemActivity.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailBridgeHandler implements BridgeHandler {
    private final ProblemActivity activity;

    OrderDetailBridgeHandler(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            // For data {"orderId":"42"}, the detail screen opens with orderId 42. A missing key or
            // malformed JSON throws JSONException, which is logged, and nothing opens.
            JSONObject object = new JSONObject(data);
            if (!TextUtils.isEmpty(object.getString("orderId"))) {
                Intent intentOrderDatail = new Intent();
                // A non-numeric orderId throws NumberFormatException, which the JSONException
                // catch does not cover.
                intentOrderDatail.putExtra("orderId", Integer.valueOf(object.getString("orderId")));
                intentOrderDatail.setClass(activity, TreatureDetailActivity.class);
                activity.startActivity(intentOrderDatail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
