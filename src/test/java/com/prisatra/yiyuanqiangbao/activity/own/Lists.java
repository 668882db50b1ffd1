package com.prisatra.yiyuanqiangbao.activity.own;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prisatra.yiyuanqiangbao.Server;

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
}
