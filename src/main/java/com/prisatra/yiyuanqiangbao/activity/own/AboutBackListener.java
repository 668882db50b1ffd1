/*
 * Finishes the AboutActivity it was built with whenever the view it is attached to is clicked.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class AboutBackListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutBackListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
