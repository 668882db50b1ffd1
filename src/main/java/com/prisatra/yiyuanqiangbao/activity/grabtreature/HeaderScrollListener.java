/*
 * Reacts to HeaderViewPager scrolling on UserCenterActivity2 by moving the header image and
 * setting view alphas from the ratio of the first argument to the second.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.lzy.widget.HeaderViewPager;

class HeaderScrollListener implements HeaderViewPager.OnScrollListener {
    final UserCenterActivity2 activity;

    HeaderScrollListener(UserCenterActivity2 usercenteractivity2) {
        activity = usercenteractivity2;
    }

    // parallax on the header image and fade between title bar and user info
    @Override
    public void onScroll(int i, int j) {
        // i / 2 is integer division done before the conversion to float: i = 301 moves the image
        // by 150, and with j = 600, f is about 0.5.
        activity.headerImage.setTranslationY(i / 2);
        float f = (1.0F * (float) i) / (float) j;
        activity.backgroundImage.setAlpha(f);
        activity.statusBarFix.setAlpha(f);
        activity.userIdText.setAlpha(1.0F - f);
        activity.titleText.setText(activity.userName);
    }
}
