/*
 * Applies the quantity typed into the dialog. It clamps controller.tempCount between step and
 * maxCount, rounds it down to a multiple of step, and saves it on the bill found through the
 * quantity view's tag.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 购买数量对话框确定点击
 */
class QuantityConfirmListener implements DialogInterface.OnClickListener {

	private final BillActivity.BillItemHolder controller;
	private final TextView quantityView;
	private final int step;
	private final int position;

	QuantityConfirmListener(BillActivity.BillItemHolder controller, TextView quantityView,
			int step, int position) {
		this.controller = controller;
		this.quantityView = quantityView;
		this.step = step;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int billPosition = (Integer) quantityView.getTag();
		// The message carries only the view; QuantityMessageHandler reads tempCount when it
		// processes the message, not at this point.
		controller.handler.sendMessage(controller.handler.obtainMessage(1,
				quantityView));
		// 将数量限制在步长与上限之间，并按步长取整
		if (controller.tempCount >= controller.maxCount) {
			controller.tempCount = controller.maxCount;
		} else if (controller.tempCount <= step) {
			controller.tempCount = step;
		} else if ((controller.tempCount < controller.maxCount)
				&& (step < controller.tempCount)) {
			// With step 10 and max 100, 57 becomes 50, 5 becomes 10 and 130 becomes 100.
			if (controller.tempCount % step != 0) {
				controller.tempCount = controller.tempCount
						- (controller.tempCount % step);
			}
		}
		controller.billActivity.bills.get(billPosition).setCount(controller.tempCount);
		// billPosition comes from the view tag and indexes bills; the listener's own position is
		// passed to updateCount separately.
		controller.updateCount(billPosition, controller.tempCount, position);
	}
}
