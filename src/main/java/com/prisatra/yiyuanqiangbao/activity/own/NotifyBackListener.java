package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

/**
 * Back button: closes the old notice list.
 */
class NotifyBackListener implements View.OnClickListener {
	final NotifyActivity activity;

	NotifyBackListener(NotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
