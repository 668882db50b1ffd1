package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

/**
 * Back button: closes the old confirm address screen.
 */
class BackClickListener implements View.OnClickListener {
	final ConfirmAddressActivity activity;

	BackClickListener(ConfirmAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
