/*
 * Sets the status text of a CountDownView2 from its state. State 2 gets the first fixed message,
 * and any other state gets the second.
 */
package com.prisatra.yiyuanqiangbao.widgets;

class CountDownResultRunnable implements Runnable {

	final CountDownView2 countDownView;

	CountDownResultRunnable(CountDownView2 downView) {
		countDownView = downView;
	}

	@Override
	public void run() {
		if (countDownView.state == 2) {
			countDownView.statusView.setText("正在开奖…");
		} else {
			countDownView.statusView.setText("等待福彩开奖…");
		}
	}
}
