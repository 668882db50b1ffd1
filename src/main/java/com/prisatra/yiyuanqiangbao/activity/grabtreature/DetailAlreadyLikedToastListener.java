/*
 * Shows the already-liked toast on the share detail screen. It needs only the activity, not a
 * finished like callback, so it can be attached without any like request having run.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 已点赞时点击提示已赞过
 */
class DetailAlreadyLikedToastListener implements View.OnClickListener {
private final ShareBillDetailActivity activity;

DetailAlreadyLikedToastListener(ShareBillDetailActivity activity) {
    this.activity = activity;
}

@Override
public void onClick(View v) {
    ToastUtil.show(activity.getApplicationContext(), "已赞过");
}
}
