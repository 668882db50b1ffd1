/*
 * Fills the home screen from the header response. It shows or hides the activity ad, appends the
 * radio and banner entries to the activity's shared lists, builds the cyclic banner pager and
 * starts the notice scroller. The activity field is package-visible because AdWebViewClient and
 * AdClickListener reach the activity through this callback. The lists are appended to, not
 * cleared, so this callback fits the first load; GrabTreatureRefreshCallback clears them on later
 * loads.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ImageUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;

class GrabTreatureHeaderCallback implements DataCallback<GrabTreatureHeader.Data> {
    final GrabTreatureActivity2 activity;

    GrabTreatureHeaderCallback(GrabTreatureActivity2 activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(GrabTreatureHeader.Data headerData) {
        // A null response leaves the screen unchanged.
        if (headerData != null) {
            //活动广告
            if (headerData.ActivityData == null) {
                activity.activityLayout.setVisibility(View.GONE);
            } else {
                // Without a network connection the ad layout is hidden and no page is loaded.
                if (GrabTreatureActivity2.isNetworkConnected(activity)) {
                    if (activity.activityWebView != null) {
                        // This client reveals activityLayout when the page finishes, so it has to
                        // be set before the load starts.
                        activity.activityWebView.setWebViewClient(new AdWebViewClient(this));
                        activity.loadActivityPage(headerData.ActivityData.H5Url);
                    }
                    activity.tvClickWeb.setOnClickListener(new AdClickListener(this, headerData));
                } else {
                    activity.activityLayout.setVisibility(View.GONE);
                }
            }
            // addAll throws NullPointerException if RadioData or BannerData is null.
            activity.radioList.addAll(headerData.RadioData);
            activity.bannerList.addAll(headerData.BannerData);
            activity.bannerPager = (CycleViewPager) activity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
            for (int i = 0; i < activity.bannerList.size(); i++) {
                ADInfo info = new ADInfo();
                info.setUrl(activity.bannerList.get(i).BannerImage);
                activity.adInfos.add(info);
            }
            if (activity.adInfos.size() > 0) {
                // The views are padded for cycling: a copy of the last image first, then every
                // image, then a copy of the first. With banners A, B and C the views are C, A, B,
                // C, A, which gives five views for three infos.
                activity.bannerViews.add(ImageUtil.getImageView(activity, activity.adInfos.get(activity.adInfos.size() - 1).getUrl()));
                for (int i = 0; i < activity.adInfos.size(); i++) {
                    activity.bannerViews.add(ImageUtil.getImageView(activity, activity.adInfos.get(i).getUrl()));
                }
                activity.bannerViews.add(ImageUtil.getImageView(activity, activity.adInfos.get(0).getUrl()));
                activity.bannerPager.setCycle(true);
                activity.bannerPager.setData(activity.bannerViews, activity.adInfos, activity.bannerListener);
                activity.bannerPager.setAutoScroll(true);
                // Auto-scroll advances every 3500 ms. When there are no banners, the pager is left
                // unconfigured.
                activity.bannerPager.setScrollInterval(3500);
            }
            activity.startNotifyScroll(activity.radioList);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
    }
}
