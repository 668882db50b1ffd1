/*
 * Bridge handler that opens MainActivity on tab 0 when the page in ProblemActivity calls it.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class MainTabBridgeHandler implements BridgeHandler {
    private final ProblemActivity activity;

    MainTabBridgeHandler(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        Intent intentTab = new Intent(activity, MainActivity.class);
        // The payload and the reply function are unused, so the page gets no response.
        intentTab.putExtra("tab", 0);
        activity.startActivity(intentTab);
    }
}
