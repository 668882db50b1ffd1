/*
 * When the pager selects a page, this hands the fragment at the same index to headerViewPager as
 * its current scrollable container, so fragments must be stored in page order.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final UserCenterActivity2 activity;

    PageChangeListener(UserCenterActivity2 usercenteractivity2) {
        activity = usercenteractivity2;
    }

    @Override
    public void onPageSelected(int i) {
        activity.headerViewPager.setCurrentScrollableContainer(activity.fragments.get(i));
    }
}
