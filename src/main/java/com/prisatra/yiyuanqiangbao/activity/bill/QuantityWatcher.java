/*
 * Watches the quantity input. After each change it parses the text into controller.tempCount, then
 * enables or grays the plus and minus buttons so the count stays between step and maxCount.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import com.prisatra.yiyuanqiangbao.R;

/**
 * 输入文本框文本改变事件
 *
 */
class QuantityWatcher implements TextWatcher {

	private final BillActivity.BillItemHolder controller;
	private final Button plusButton;
	private final int step;
	private final Button minusButton;

	QuantityWatcher(BillActivity.BillItemHolder controller, Button plusButton, int step,
			Button minusButton) {
		this.controller = controller;
		this.plusButton = plusButton;
		this.step = step;
		this.minusButton = minusButton;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text changes nothing; non-empty text must parse as an int.
		if (!TextUtils.isEmpty(s)) {
			controller.tempCount = Integer.valueOf(s.toString());
			// Below maxCount the plus button is enabled; at or above maxCount, the else branch
			// disables it.
			if ((controller.tempCount != controller.maxCount)
					&& (controller.tempCount <= controller.maxCount)) {
				plusButton.setClickable(true);
				plusButton.setTextColor(controller.billActivity.getResources()
						.getColor(R.color.black));
				// With step 10 and max 100, a value of 10 grays the minus button, while 20 enables
				// it.
				if ((controller.tempCount != step)
						&& (controller.tempCount >= step)) {
					minusButton.setClickable(true);
					minusButton.setTextColor(controller.billActivity.getResources()
							.getColor(R.color.black));
				} else {
					// 减一商品
					minusButton.setTextColor(controller.billActivity.getResources()
							.getColor(R.color.gray));
					minusButton.setClickable(false);
				}
			} else {
				// 加一商品
				plusButton.setClickable(false);
				plusButton.setTextColor(controller.billActivity.getResources()
						.getColor(R.color.gray));
				// At or above maxCount, this branch can only enable minus; a value at or below
				// step leaves minus in its previous state.
				if (controller.tempCount > step) {
					minusButton.setClickable(true);
					minusButton.setTextColor(controller.billActivity.getResources()
							.getColor(R.color.black));
				}
			}
		}
	}
}
