/*
 * Bridge handler that opens GrabTreatureRecordActivity from the owning AboutActivity whenever the
 * web page calls it. The payload and the callback are ignored, so nothing is sent back to
 * JavaScript.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class AboutGrabRecordBridgeHandler implements BridgeHandler {
    final AboutActivity activity;

    AboutGrabRecordBridgeHandler(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String s, CallBackFunction bridgeCallback) {
        activity.startActivity(new Intent(activity, GrabTreatureRecordActivity.class));
    }
}
