// Working replacement, written from the app's callers, for the HeaderViewPager library's helper
// (com.lzy.widget, not served by the registries). See HeaderViewPager.
package com.lzy.widget;

import android.view.View;

/**
 * Tells HeaderViewPager whether the scrolling content of the current page is at its top.
 */
public class HeaderScrollHelper {

    /**
     * A page of the pager whose content scrolls (a list, a scroll view, a web view).
     */
    public interface ScrollableContainer {

        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when the current page's content cannot scroll further up (or there is none).
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
