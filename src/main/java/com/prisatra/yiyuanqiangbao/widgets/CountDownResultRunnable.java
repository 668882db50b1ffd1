package com.prisatra.yiyuanqiangbao.widgets;

class CountDownResultRunnable implements Runnable {

	final CountDownView2 countDownView2;

	CountDownResultRunnable(CountDownView2 downView2) {
		countDownView2 = downView2;
	}

	@Override
	public void run() {
		// State 2 shows the in-progress message; every other state shows the waiting message.
		if (countDownView2.state == 2) {
			countDownView2.statusView.setText("正在开奖…");
		} else {
			countDownView2.statusView.setText("等待福彩开奖…");
		}
	}
}
