/*
 * Moves the tab strip's pager to the stored page on click; the single-argument setCurrentItem
 * animates the page change.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.view.View;

/**
 * 页签项点击事件处理器
 * 点击后有过渡效果
 */
class TabSmoothClickListener implements View.OnClickListener {

	final PagerSlidingTab tabs;// 所述页签
	final int position;// 点击项的位置

	TabSmoothClickListener(PagerSlidingTab tab, int index) {
		this.tabs = tab;
		this.position = index;
	}

	@Override
	public void onClick(View view) {
		// 切换内容，且执行切换页签的过渡效果
		tabs.pager.setCurrentItem(position);
	}
}
