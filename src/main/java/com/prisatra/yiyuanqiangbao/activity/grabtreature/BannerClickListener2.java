/*
 * Banner tap listener for TreatureDetailActivity's CycleViewPager; it checks whether the pager is
 * in cycle mode and, if so, derives an index one below the tapped position without acting on it.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;

class BannerClickListener2  implements CycleViewPager.OnBannerClickListener {

    BannerClickListener2(TreatureDetailActivity treaturedetailactivity) {
        super();
        this.activity = treaturedetailactivity;
    }

    final TreatureDetailActivity activity;

    @Override
    public void onBannerClick(ADInfo adinfo, int position, View view) {
        if (activity.bannerPager.isCycle()) {
            int i = position - 1;
        }
    }
}
