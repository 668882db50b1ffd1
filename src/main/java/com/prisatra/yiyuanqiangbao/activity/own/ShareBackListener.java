package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

/**
 * Back button: closes the old share report screen.
 */
class ShareBackListener implements View.OnClickListener {
	final ReportShareBillActivity activity;

	ShareBackListener(ReportShareBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
