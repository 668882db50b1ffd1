package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

/**
 * Image slot 2: remembers the slot, then opens the popup that picks its picture.
 */
class ShareImage2Listener implements View.OnClickListener {
	final ReportShareBillActivity activity;

	ShareImage2Listener(ReportShareBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imageIndex = 2;
		activity.showSharePopup();
	}
}
