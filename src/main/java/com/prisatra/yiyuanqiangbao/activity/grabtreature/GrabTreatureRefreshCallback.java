/*
 * Rebuilds the home banners and the notice list from a fresh header response, replacing the
 * activity's shared lists instead of appending to them. Unlike the first-load callback, it leaves
 * the activity ad alone and does not set auto-scroll or the scroll interval, so the pager keeps
 * its earlier scroll settings.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ImageUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;

class GrabTreatureRefreshCallback implements DataCallback<GrabTreatureHeader.Data> {
    private final GrabTreatureActivity2 activity;

    GrabTreatureRefreshCallback(GrabTreatureActivity2 activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(GrabTreatureHeader.Data headerData) {
        if (headerData != null) {
            // All four lists are cleared before they are refilled, so repeated refreshes do not
            // duplicate entries. With three banners, bannerViews ends up with five views after
            // every refresh.
            activity.radioList.clear();
            activity.radioList.addAll(headerData.RadioData);
            activity.bannerList.clear();
            activity.bannerList.addAll(headerData.BannerData);
            activity.adInfos.clear();
            activity.bannerViews.clear();
            activity.bannerPager = (CycleViewPager) activity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
            for (int i = 0; i < activity.bannerList.size(); i++) {
                ADInfo info = new ADInfo();
                info.setUrl(activity.bannerList.get(i).BannerImage);
                activity.adInfos.add(info);
            }
            // When the new response has no banners, setData is skipped and the cleared lists are
            // not handed back to the pager.
            if (activity.adInfos.size() > 0) {
                activity.bannerViews.add(ImageUtil.getImageView(activity, activity.adInfos.get(activity.adInfos.size() - 1).getUrl()));
                for (int i = 0; i < activity.adInfos.size(); i++) {
                    activity.bannerViews.add(ImageUtil.getImageView(activity, activity.adInfos.get(i).getUrl()));
                }
                activity.bannerViews.add(ImageUtil.getImageView(activity, activity.adInfos.get(0).getUrl()));
                activity.bannerPager.setCycle(true);
                activity.bannerPager.setData(activity.bannerViews, activity.adInfos, activity.bannerListener);
            }
            // Pending messages with what 101 are removed from uiHandler before startNotifyScroll
            // is called again. This keeps messages queued in an earlier round from being delivered
            // alongside the new ones.
            activity.uiHandler.removeMessages(101);
            activity.startNotifyScroll(activity.radioList);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
    }
}
