/*
 * Runs the blocking Alipay SDK pay call and hands its raw result string to SettleActivity's
 * payResultHandler as message what=1, the case that PayResultHandler parses.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {

	private final SettleActivity activity;
	private final String orderInfo;

	AlipayPayTask(SettleActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		// Blocks until the payment flow returns its result string.
		String result = alipay.pay(orderInfo, true);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.payResultHandler.sendMessage(msg);
	}
}
