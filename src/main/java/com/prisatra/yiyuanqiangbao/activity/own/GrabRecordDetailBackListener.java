/*
 * Finishes the GrabRecordDetailActivity it holds whenever the view it is set on is clicked.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class GrabRecordDetailBackListener implements View.OnClickListener {

	final GrabRecordDetailActivity activity;

	GrabRecordDetailBackListener(GrabRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
