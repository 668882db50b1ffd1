/*
 * Click listener that finishes the held MoneyProfitActivity, closing that screen whichever view
 * was clicked.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class MoneyProfitCloseListener implements View.OnClickListener {
	final MoneyProfitActivity activity;
	
	MoneyProfitCloseListener(MoneyProfitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
