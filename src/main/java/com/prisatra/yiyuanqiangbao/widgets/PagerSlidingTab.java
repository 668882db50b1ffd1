/*
 * Shows one tab per page of a ViewPager, titled from the adapter, in a horizontally scrolling
 * strip, and draws a sliding indicator under the current tab plus a thin full-width underline.
 * setViewPager builds the tabs and registers a PageListener. While a page is dragged, that
 * listener stores the page position and fraction, scrolls the strip to follow, and triggers a
 * redraw; onDraw then places the indicator from those values. When a page is selected,
 * updateTabStyles recolours the tab text. setViewPager must come after the pager has its adapter.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.util.ImageLoader;

/**
 * 与ViewPager联动的页签条：每页一个标题（取自适配器的 getPageTitle），当前页下方画一条指示线
 */
public class PagerSlidingTab extends HorizontalScrollView {

	/** 所绑定的ViewPager */
	ViewPager pager;
	/** 当前（滑动中左侧）页的位置 */
	int currentPosition = 0;
	/** 滑向下一页的进度，0~1 */
	private float currentPositionOffset = 0f;
	/**
	 * The settled page whose tab text is coloured, unlike currentPosition, which follows the drag.
	 */
	private int selectedPosition = 0;
	/**
	 * The last scroll target, kept so that repeated ticks with the same value do not call scrollTo
	 * again.
	 */
	private int lastScrollX = 0;

	private final LinearLayout tabsContainer;
	private int tabCount;
	private int tabPadding;
	/**
	 * Space left before the target tab when scrolling, so the tab to its left stays partly
	 * visible.
	 */
	private final int scrollOffset;
	private final int indicatorHeight;
	private final int underlineHeight;
	private final Paint rectPaint = new Paint();
	private int indicatorColor = SELECTED_COLOR;
	private int underlineColor = UNDERLINE_COLOR;

	private static final int TEXT_COLOR = 0xff333333;
	private static final int SELECTED_COLOR = 0xffe02e24;
	private static final int UNDERLINE_COLOR = 0x1a000000;

	public PagerSlidingTab(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		// Stretches the tab row to the strip's width when the tabs are narrower than the strip.
		setFillViewport(true);
		// Without this, this ViewGroup would skip onDraw and no indicator would appear.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		tabPadding = ImageLoader.dpToPx(context, 12);
		scrollOffset = ImageLoader.dpToPx(context, 52);
		indicatorHeight = ImageLoader.dpToPx(context, 2);
		underlineHeight = ImageLoader.dpToPx(context, 1);
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Binds the strip to a pager that already has its adapter: one tab per page.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new PageListener());
		tabsContainer.removeAllViews();
		// Reads the adapter with no null check, so the pager needs its adapter already set.
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(new TabSmoothClickListener(this, i));
			tabsContainer.addView(tab, i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// Starts the colouring from the pager's current page, because onPageSelected fires only on
		// later changes.
		selectedPosition = pager.getCurrentItem();
		updateTabStyles();
		// Scrolls to the pager's page once the tabs have been measured.
		getViewTreeObserver().addOnGlobalLayoutListener(new TabsLayoutListener(this));
	}

	/** 设置每个页签左右两侧的内边距（像素） */
	public void setTabPaddingLeftRight(int paddingPx) {
		this.tabPadding = paddingPx;
		updateTabStyles();
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setUnderlineColor(int color) {
		underlineColor = color;
		invalidate();
	}

	/**
	 * Assumes the container's children are exactly the tabCount tabs built in setViewPager, in
	 * page order.
	 */
	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setTextColor(i == selectedPosition ? SELECTED_COLOR : TEXT_COLOR);
		}
	}

	/**
	 * Scrolls the strip so the tab at position (plus offset pixels into it) sits near the left edge.
	 */
	void scrollToChild(int position, int offset) {
		// Guards against use before setViewPager or with an empty adapter, where getChildAt would
		// return null.
		if (tabCount == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The first tab with no drag offset scrolls to 0 instead of a negative value. Example: a
		// tab whose left edge is at 400 px, with a scrollOffset of 156 px, scrolls to 244.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();
		// The indicator slides from the current tab towards the next one as the page is dragged.
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Interpolates linearly toward the next tab. Example: at an offset of 0.25, with the
		// current tab's left at 0 and the next tab's left at 200, the indicator starts at 50.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			// The drag fraction times the current tab's width scrolls the strip in step with the
			// pager.
			scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When the pager stops, the strip snaps to the settled page's tab with no offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectedPosition = position;
			updateTabStyles();
		}
	}
}
