/*
 * Callback that receives the new and old scroll offsets of a PullableScrollView on each scroll
 * change.
 */
package com.prisatra.yiyuanqiangbao.widgets.pullableview;

/**
 * 滚动位置变化监听器
 */
public interface PullableScrollListener {

	void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldX, int oldY);
}
