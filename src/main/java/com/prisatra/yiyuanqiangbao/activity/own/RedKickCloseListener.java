/*
 * Finishes the held RedKickActivity on any click, whichever view was tapped.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class RedKickCloseListener implements View.OnClickListener {
	final RedKickActivity activity;
	
	RedKickCloseListener(RedKickActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
