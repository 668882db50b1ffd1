/*
 * After the tab strip's next global layout, copies the pager's current page into the strip and
 * scrolls to that tab, unregistering itself first so this runs once.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

/**
 * 绘制完成事件处理器
 */
class TabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTab tabs;

	TabsLayoutListener(PagerSlidingTab tab) {
		this.tabs = tab;
	}
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {

		// 移除该事件监听器
		tabs.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		tabs.currentPosition = tabs.pager.getCurrentItem();
		tabs.scrollToChild(tabs.currentPosition, 0);
	}
}
