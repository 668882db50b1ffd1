/*
 * Writes controller.tempCount into quantity text on the handler's thread. what=1 writes it to the
 * TextView carried in the message, what=2 writes it to controller.countEdit, and other codes are
 * ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * ClassName: QuantityMessageHandler <br/>
 * Function: 数量文本更新队列. <br/>
 */
class QuantityMessageHandler extends Handler {

	private final BillActivity.BillItemHolder controller;

	QuantityMessageHandler(BillActivity.BillItemHolder controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			((TextView) msg.obj)
					.setText(String.valueOf(controller.tempCount));
		} else if (msg.what == 2) {
			controller.countEdit.setText(String.valueOf(controller.tempCount));
		}
	}

}
