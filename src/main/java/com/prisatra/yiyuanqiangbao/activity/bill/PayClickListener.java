/*
 * Passes a click on the pay button to SettleActivity.registerFinishReceiver, which carries all of
 * the click's behavior.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.view.View;

class PayClickListener implements View.OnClickListener {

	private final SettleActivity activity;

	PayClickListener(SettleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.registerFinishReceiver();
	}
}
