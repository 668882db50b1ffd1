/*
 * Finishes the GrabTreatureRecordActivity it holds whenever the view it is set on is clicked.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class GrabTreatureRecordBackListener implements View.OnClickListener {

	final GrabTreatureRecordActivity activity;

	GrabTreatureRecordBackListener(GrabTreatureRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
