/*
 * A ScrollView that tells PullToRefreshLayout when it is at its top or bottom, and passes each
 * scroll change to an optional PullableScrollListener.
 */
package com.prisatra.yiyuanqiangbao.widgets.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable {

	private PullableScrollListener scrollViewListener;

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(PullableScrollListener listener) {
		this.scrollViewListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}

	@Override
	public boolean canPullDown() {
		return getScrollY() <= 0;
	}

	@Override
	public boolean canPullUp() {
		View child = getChildAt(0);
		// At the bottom once scrollY reaches the child's height minus the view's height. Example:
		// a 2000 px child in an 800 px view needs scrollY ≥ 1200. Content shorter than the view,
		// or no child at all, always counts as at the bottom.
		return child == null || getScrollY() >= child.getMeasuredHeight() - getMeasuredHeight();
	}
}
