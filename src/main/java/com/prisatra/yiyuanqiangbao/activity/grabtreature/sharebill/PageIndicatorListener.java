/*
 * Keeps the gallery's position text in step with the pager by reading the activity's
 * package-visible pager and indicator fields; only page selection is handled.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill;

import android.support.v4.view.ViewPager;

import com.prisatra.yiyuanqiangbao.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    PageIndicatorListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based position to one-based, so position 0 of 4 pages displays 1 and
        // 4.
        String text = this.activity.getString(R.string.viewpager_indicator, position + 1, this.activity.pager.getAdapter().getCount());
        this.activity.indicator.setText(text);
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
