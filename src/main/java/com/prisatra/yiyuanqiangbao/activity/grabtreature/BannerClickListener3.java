/*
 * Routes a carousel banner tap by the banner's Type: 1 opens the item detail screen with
 * BehaviorValue as the order id, and 0 opens a web page with BehaviorValue as its address. Other
 * types, and taps while the carousel is not cycling, do nothing.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;

class BannerClickListener3 implements CycleViewPager.OnBannerClickListener {
    final GrabTreatureActivity activity;

    BannerClickListener3(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(ADInfo adInfo, int position, View imageView) {
        if (activity.cycleViewPager.isCycle()) {
            // The position - 1 matches the padded image list, where index 0 holds a copy of the
            // last banner; with three banners, position 1 reads bannerDataList index 0 and
            // position 3 reads index 2.
            if (activity.bannerDataList.get(position - 1).Type == 1) {
                Intent intent = new Intent();
                intent.putExtra("orderId", Integer.valueOf(activity.bannerDataList.get(position - 1).BehaviorValue));
                intent.setClass(activity, TreatureDetailActivity.class);
                activity.startActivity(intent);
            } else if (activity.bannerDataList.get(position - 1).Type == 0) {
                Intent intent = new Intent(activity, TreatureActivity_Activity.class);
                intent.putExtra("title", activity.bannerDataList.get(position - 1).Title);
                intent.putExtra("webUrl", activity.bannerDataList.get(position - 1).BehaviorValue);
                activity.startActivity(intent);
            }
        }
    }

}
