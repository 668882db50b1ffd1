package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the blocking Alipay call off the UI thread and posts its result (what=1) to the activity's handler.
 */
class RechargeAlipayPayTask implements Runnable {

    final RechargeCenterActivity activity;
    final String payInfo;

    RechargeAlipayPayTask(RechargeCenterActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
