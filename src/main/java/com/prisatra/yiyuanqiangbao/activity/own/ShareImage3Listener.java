package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

/**
 * Image slot 3: remembers the slot, then opens the popup that picks its picture.
 */
class ShareImage3Listener implements View.OnClickListener {
	final ReportShareBillActivity activity;

	ShareImage3Listener(ReportShareBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imageIndex = 3;
		activity.showSharePopup();
	}
}
