/*
 * Finishes the held NotifyDetailActivity on any click, so one instance can back any close control.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class NotifyDetailCloseListener implements View.OnClickListener {
	
	final NotifyDetailActivity activity;
	
	NotifyDetailCloseListener(NotifyDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
