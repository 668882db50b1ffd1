package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

/**
 * Image slot 1: remembers the slot, then opens the popup that picks its picture.
 */
class ShareImage1Listener implements View.OnClickListener {
	final ReportShareBillActivity activity;

	ShareImage1Listener(ReportShareBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imageIndex = 1;
		activity.showSharePopup();
	}
}
