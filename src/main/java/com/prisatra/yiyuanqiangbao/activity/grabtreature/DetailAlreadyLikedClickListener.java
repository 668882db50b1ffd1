/*
 * Shows an already-liked toast on the share detail screen. DetailLikeCallback installs this
 * listener on the like button after a successful like, so later taps send no new request.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 点赞后再次点击显示已赞过
 */
class DetailAlreadyLikedClickListener implements View.OnClickListener {
private final DetailLikeCallback parent;

DetailAlreadyLikedClickListener(DetailLikeCallback parent) {
    this.parent = parent;
}

@Override
public void onClick(View v) {
    ToastUtil.show(parent.parent.activity.getApplicationContext(), "已赞过");
}
}
