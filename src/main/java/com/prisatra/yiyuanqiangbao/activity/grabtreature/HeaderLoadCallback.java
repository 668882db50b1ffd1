/*
 * Rebuilds the header from a fresh response: the radio and banner lists are refilled, banner
 * images are wrapped into the carousel, and the notify animation restarts. Unlike
 * ActivityHeaderCallback it leaves the activity area alone, does not turn on auto-scroll, and
 * clears each shared list before filling it, so running it again replaces rather than duplicates
 * the entries.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ImageUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;

/**
 * 加载banner
 */
class HeaderLoadCallback implements DataCallback<GrabTreatureHeader.Data> {
    final GrabTreatureActivity activity;

    HeaderLoadCallback(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GrabTreatureHeader.Data data) {
        if (data != null) {
            activity.radioDataList.clear();
            activity.radioDataList.addAll(data.RadioData);

            activity.bannerDataList.clear();
            activity.bannerDataList.addAll(data.BannerData);
            // adInfoList and bannerImageList are derived from bannerDataList, so they are emptied
            // too; otherwise old banners would stay in front of the new ones.
            activity.adInfoList.clear();
            activity.bannerImageList.clear();
            activity.cycleViewPager = (CycleViewPager) activity.getFragmentManager()
                    .findFragmentById(R.id.fragment_cycle_viewpager_content);
            for (int i = 0; i < activity.bannerDataList.size(); i++) {
                ADInfo info = new ADInfo();
                info.setUrl(activity.bannerDataList.get(i).BannerImage);
                activity.adInfoList.add(info);
            }
            if (activity.adInfoList.size() > 0) {
                // Padding mirrors ActivityHeaderCallback: the last banner first, then all of them,
                // then the first; two banners a, b give b, a, b, a.
                activity.bannerImageList.add(ImageUtil.getImageView(activity, activity.adInfoList.get(activity.adInfoList.size() - 1).getUrl()));
                for (int i = 0; i < activity.adInfoList.size(); i++) {
                    activity.bannerImageList.add(ImageUtil.getImageView(activity, activity.adInfoList.get(i).getUrl()));
                }
                activity.bannerImageList.add(ImageUtil.getImageView(activity, activity.adInfoList.get(0).getUrl()));
                activity.cycleViewPager.setCycle(true);
                activity.cycleViewPager.setData(activity.bannerImageList, activity.adInfoList, activity.cycleItemListener);
            }

            // Pending messages with code 101 are dropped from messageHandler before the animation
            // restarts with the new radio list.
            activity.messageHandler.removeMessages(101);
            activity.startNotifyAnimation(activity.radioDataList);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
