/*
 * Bridge handler that opens GrabTreatureRecordActivity from the page in ProblemActivity. The
 * payload is ignored, and no reply is sent through the callback function.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.GrabTreatureRecordActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class RecordBridgeHandler implements BridgeHandler {
    private final ProblemActivity activity;

    RecordBridgeHandler(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        activity.startActivity(new Intent(activity, GrabTreatureRecordActivity.class));
    }
}
