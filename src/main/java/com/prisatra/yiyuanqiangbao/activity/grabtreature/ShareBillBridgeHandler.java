/*
 * Bridge handler that opens ShareBillActivity from the page in ProblemActivity. The payload and
 * the reply function are unused.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ShareBillBridgeHandler implements BridgeHandler {
    private final ProblemActivity activity;

    ShareBillBridgeHandler(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        Intent intentSharePage = new Intent(activity, ShareBillActivity.class);
        activity.startActivity(intentSharePage);
    }
}
