/*
 * Counts down from a given number of milliseconds and shows the time left as
 * minutes:seconds:hundredths, updating about every 30 ms through a CountDownTimer. When the time
 * runs out, the time text is swapped for the status text and a CountDownResultRunnable is posted
 * to this view's message queue. startCountDown cancels any earlier timer, so only the newest
 * countdown updates the text. Detaching from the window cancels the timer as well.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 揭晓倒计时：显示 分:秒:百分秒，到时后显示开奖状态（见 CountDownResultRunnable）
 */
public class CountDownView2 extends LinearLayout {

	/** The period's CalcRule: 2 shows "正在开奖…" when the time is up, anything else the waiting text. */
	int state;
	TextView timeView;
	TextView statusView;
	private CountDownTimer timer;

	public CountDownView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		timeView = new TextView(context);
		timeView.setTextColor(0xffe02e24);
		timeView.setTextSize(20);
		addView(timeView);
		statusView = new TextView(context);
		statusView.setTextColor(0xffe02e24);
		statusView.setTextSize(16);
		statusView.setVisibility(View.GONE);
		addView(statusView);
	}

	/**
	 * Starts (or restarts) the countdown.
	 *
	 * @param millis time left, in milliseconds
	 * @param state  see {@link #state}
	 */
	public void startCountDown(int millis, int state) {
		this.state = state;
		if (timer != null) {
			timer.cancel();
		}
		statusView.setVisibility(View.GONE);
		timeView.setVisibility(View.VISIBLE);
		showTime(millis);
		// A negative time left is clamped to 0, so the timer finishes almost at once instead of
		// taking a negative length.
		timer = new CountDownTimer(Math.max(millis, 0), 30) {
			@Override
			public void onTick(long millisUntilFinished) {
				showTime(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				// Forces "00:00:00", since the last tick can stop at a value above zero.
				showTime(0);
				timeView.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				post(new CountDownResultRunnable(CountDownView2.this));
			}
		};
		timer.start();
	}

	/**
	 * Example: 125,340 ms gives 2 minutes, 125 % 60 = 5 seconds and 12,534 % 100 = 34 hundredths,
	 * so "02:05:34". Minutes do not wrap, so 3,600,000 ms shows "60:00:00".
	 */
	private void showTime(long millis) {
		long minutes = millis / 60000;
		long seconds = millis / 1000 % 60;
		long hundredths = millis / 10 % 100;
		timeView.setText(String.format(Locale.US, "%02d:%02d:%02d", minutes, seconds, hundredths));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Without this cancel, the timer would keep updating the views and post the result
		// runnable after the view has left the screen.
		if (timer != null) {
			timer.cancel();
		}
	}
}
