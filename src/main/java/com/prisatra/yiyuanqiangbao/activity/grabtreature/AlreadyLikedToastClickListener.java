/*
 * Shows an "already liked" toast through the share item holder's activity. Unlike its sibling, it
 * reaches the activity directly from the holder rather than through a like callback.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 已点赞
 *
 */
class AlreadyLikedToastClickListener implements View.OnClickListener{
    final ShareBillActivity.ShareItemHolder adapter;
    AlreadyLikedToastClickListener(ShareBillActivity.ShareItemHolder adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        ToastUtil.show(adapter.activity.getApplicationContext(), "已赞过");
    }
}
