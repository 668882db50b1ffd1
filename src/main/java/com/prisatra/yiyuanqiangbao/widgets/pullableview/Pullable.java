package com.prisatra.yiyuanqiangbao.widgets.pullableview;

/**
 * The content of a PullToRefreshLayout: tells when it is at its top or bottom edge.
 */
public interface Pullable {

	/** True when the content is at its top, so a downward pull refreshes. */
	boolean canPullDown();

	/** True when the content is at its bottom, so an upward pull loads more. */
	boolean canPullUp();
}
