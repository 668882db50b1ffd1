/*
 * Puts a CountDownView into its ended state. All three time fields are set to 00, the time row is
 * hidden and the status line is shown.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.view.View;

class CountDownResetRunnable implements Runnable{

	final CountDownView countDownView;
	
	CountDownResetRunnable(CountDownView downView) {
		countDownView = downView;
	}
	@Override
	public void run() {
		countDownView.firstTimeView.setText("00");
	    countDownView.secondTimeView.setText("00");
	    countDownView.thirdTimeView.setText("00");
	    countDownView.timeLayout.setVisibility(View.GONE);
	    // Only state 2 replaces the status text; in any other state the view keeps the text it
	    // already had.
	    if(countDownView.state == 2){
	    	countDownView.statusView.setText("正在开奖…");
	    }
	    countDownView.statusView.setVisibility(View.VISIBLE);
	}
}
