/*
 * Receives the header response and fills the shared state of GrabTreatureActivity: the activity
 * area, the radio list, the banner lists and the carousel. When the response carries ActivityData
 * and the device is online, the H5 page is loaded and the layout is left for ActivityWebViewClient
 * to reveal once loading finishes; otherwise the layout is hidden. Banner entries are turned into
 * ADInfo objects and image views and handed to the carousel fragment, and the radio list then
 * starts its notify animation.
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

/**
 * 加载活动页和banner
 */
class ActivityHeaderCallback implements DataCallback<GrabTreatureHeader.Data> {
    final GrabTreatureActivity activity;

    ActivityHeaderCallback(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GrabTreatureHeader.Data o) {
        if (o != null) {
            // No activity data means nothing to show, so the whole activity area is removed from
            // layout.
            if (o.ActivityData == null) {
                activity.activityLayout.setVisibility(View.GONE);
            } else {
                if (GrabTreatureActivity.isNetworkConnected(activity)) {
                    // Without a web view only the page load is skipped; the text still gets its
                    // click listener.
                    if (activity.activityWebView != null) {
                        activity.activityWebView.setWebViewClient(new ActivityWebViewClient(this));
                        activity.loadWebActivity(o.ActivityData.H5Url);
                    }
                    activity.clickWebText.setOnClickListener(new ActivityClickListener(this, o));
                } else {
                    activity.activityLayout.setVisibility(View.GONE);
                }
            }
            // These lists are appended to without being cleared, unlike in HeaderLoadCallback, so
            // they are expected to be empty when this runs.
            activity.radioDataList.addAll(o.RadioData);
            activity.bannerDataList.addAll(o.BannerData);
            activity.cycleViewPager = (CycleViewPager) activity.getFragmentManager()
                    .findFragmentById(R.id.fragment_cycle_viewpager_content);
            for (int i = 0; i < activity.bannerDataList.size(); i++) {
                ADInfo info = new ADInfo();
                info.setUrl(activity.bannerDataList.get(i).BannerImage);
                activity.adInfoList.add(info);
            }
            if (activity.adInfoList.size() > 0) {
                // The image list is padded with a copy of the last banner in front and of the
                // first behind; banners a, b, c give c, a, b, c, a, the layout that
                // BannerClickListener3 offsets by one.
                activity.bannerImageList.add(ImageUtil.getImageView(activity, activity.adInfoList.get(activity.adInfoList.size() - 1).getUrl()));
                for (int i = 0; i < activity.adInfoList.size(); i++) {
                    activity.bannerImageList.add(ImageUtil.getImageView(activity, activity.adInfoList.get(i).getUrl()));
                }
                activity.bannerImageList.add(ImageUtil.getImageView(activity, activity.adInfoList.get(0).getUrl()));
                activity.cycleViewPager.setCycle(true);
                activity.cycleViewPager.setData(activity.bannerImageList, activity.adInfoList, activity.cycleItemListener);
                // Unlike HeaderLoadCallback, this path also turns on auto-rotation with
                // setScrollInterval(3500) and centres the indicator, after setData.
                activity.cycleViewPager.setAutoScroll(true);
                activity.cycleViewPager.setScrollInterval(3500);
                activity.cycleViewPager.setIndicatorCenter();
            }

            activity.startNotifyAnimation(activity.radioDataList);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
