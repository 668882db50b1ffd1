/*
 * Finishes the held OwnShareBillActivity on any click, whichever view triggered it.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class OwnShareBillCloseListener implements View.OnClickListener {
	final OwnShareBillActivity activity;
	
	OwnShareBillCloseListener(OwnShareBillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
