/*
 * Reports to PullToRefreshLayout whether the ListView is scrolled to its first or last item, with
 * that item fully inside the padding.
 */
package com.prisatra.yiyuanqiangbao.widgets.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		// An empty list can always be pulled.
		if (getCount() == 0) {
			return true;
		}
		View first = getChildAt(0);
		// The first child is position 0, and its top has not moved above the top padding.
		return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
	}

	@Override
	public boolean canPullUp() {
		if (getCount() == 0) {
			return true;
		}
		// The child index is relative to the first visible position, because the list holds views
		// only for visible rows.
		View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
		return getLastVisiblePosition() == getCount() - 1 && last != null
				&& last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
	}
}
