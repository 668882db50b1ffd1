/*
 * Only closes the activity it was given; nothing typed on the set-password screen is saved or
 * sent.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

/**
 * Back button: closes the set-password screen.
 */
class RegistBackListener implements View.OnClickListener {
	final RegistActivity activity;

	RegistBackListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
