/*
 * Installed by ShareBillLikeCallback after a successful like. It answers later taps on that row's
 * like button with an already-liked toast, reaching the activity through the callback, the click
 * listener and the adapter.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 点赞后再次点击提示已赞过
 */
class ShareBillAlreadyLikedClickListener implements View.OnClickListener {
private final ShareBillLikeCallback parent;

ShareBillAlreadyLikedClickListener(ShareBillLikeCallback parent) {
    this.parent = parent;
}

@Override
public void onClick(View v) {
    ToastUtil.show(parent.parent.adapter.activity.getApplicationContext(), "已赞过");
}
}
