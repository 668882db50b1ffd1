/*
 * Sends the user from an empty prize list to MainActivity, reaching the activity through the load
 * callback that created it.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

class PrizeRecordEmptyClickListener implements View.OnClickListener {
	final PrizeRecordLoadCallback parent;

	PrizeRecordEmptyClickListener(PrizeRecordLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Tab 0 is passed as the tab extra for MainActivity to read.
		intent.putExtra("tab", 0);
		intent.setClass(parent.activity, MainActivity.class);
		parent.activity.startActivity(intent);
	}
}
