/*
 * Finishes the LuckActivity it holds whenever the view it is set on is clicked.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class LuckBackListener implements View.OnClickListener {

	final LuckActivity activity;

	LuckBackListener(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
