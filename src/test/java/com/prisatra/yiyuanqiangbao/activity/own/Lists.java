package com.prisatra.yiyuanqiangbao.activity.own;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

/** Test support for the tabbed, paged lists of the Me tab's screens. */
final class Lists {

	private Lists() {
	}

	/**
	 * Taps the title of a tab on the screen's tab strip and returns that tab's page (the view of the
	 * fragment the pager made for it) once it shows its list or its empty view.
	 */
	static View tab(FragmentActivity activity, int stripId, int pagerId, int position, int listId, int emptyId) {
		ViewGroup titles = (ViewGroup) ((ViewGroup) activity.findViewById(stripId)).getChildAt(0);
		titles.getChildAt(position).performClick();
		Server.settle(300);
		View page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
		Server.await(() -> ((ListView) page.findViewById(listId)).getAdapter() != null
				|| page.findViewById(emptyId).getVisibility() == View.VISIBLE);
		return page;
	}

	/** Scrolls the list to its last row, then drags up on the layout and lets go (load-more). */
	static void pullUp(PullToRefreshLayout layout, ListView list) {
		list.setSelection(list.getCount() - 1);
		Server.settle(100);
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f;
		float y = layout.getHeight() - 10;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
	}
}
