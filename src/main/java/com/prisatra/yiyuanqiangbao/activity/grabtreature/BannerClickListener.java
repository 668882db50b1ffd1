/*
 * Handles taps on home-screen banners. It reads the tapped entry from the activity's bannerList
 * and launches either an order detail screen or a web page for it.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;

class BannerClickListener implements CycleViewPager.OnBannerClickListener {
    private final GrabTreatureActivity2 activity;

    BannerClickListener(GrabTreatureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(ADInfo info, int position, View view) {
        // Taps are acted on only while the banner pager reports auto-scroll as on; otherwise the
        // click is ignored.
        if (activity.bannerPager.isAutoScroll()) {
            // bannerList is indexed with position - 1, so position 1 maps to the first banner.
            // Type 1 opens an order detail, Type 0 opens a web page, and any other Type does
            // nothing.
            if (activity.bannerList.get(position - 1).Type == 1) {
                Intent datailIntent = new Intent();
                // BehaviorValue must hold a decimal integer here. Integer.valueOf throws
                // NumberFormatException otherwise, and nothing in this method catches it.
                datailIntent.putExtra("orderId", Integer.valueOf(activity.bannerList.get(position - 1).BehaviorValue));
                datailIntent.setClass(activity, TreatureDetailActivity.class);
                activity.startActivity(datailIntent);
            } else if (activity.bannerList.get(position - 1).Type == 0) {
                Intent intent = new Intent(activity, TreatureActivity_Activity.class);
                intent.putExtra("title", activity.bannerList.get(position - 1).Title);
                // For Type 0 the same BehaviorValue field carries a URL instead of an order id.
                intent.putExtra("webUrl", activity.bannerList.get(position - 1).BehaviorValue);
                activity.startActivity(intent);
            }
        }
    }
}
