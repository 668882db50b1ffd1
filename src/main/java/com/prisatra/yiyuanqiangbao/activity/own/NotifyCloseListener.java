/*
 * Finishes the held NotifyActivity2 on any click, ignoring which view was clicked.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

/**
 * 点击退出按钮监听
 */
class NotifyCloseListener implements View.OnClickListener {
	final NotifyActivity2 activity;
	
	NotifyCloseListener(NotifyActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
