/*
 * Finishes the held PrizeRecordActivity on any click, without checking which view was clicked.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class PrizeRecordCloseListener implements View.OnClickListener {
	final PrizeRecordActivity activity;
	
	PrizeRecordCloseListener(PrizeRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
