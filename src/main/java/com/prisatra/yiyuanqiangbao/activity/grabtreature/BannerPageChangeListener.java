/*
 * Page-change listener for the banner pager. It keeps a reference to GrabTreatureActivity2 and
 * inherits the empty default handlers of SimpleOnPageChangeListener.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final GrabTreatureActivity2 activity;

    BannerPageChangeListener(GrabTreatureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
    }
}
