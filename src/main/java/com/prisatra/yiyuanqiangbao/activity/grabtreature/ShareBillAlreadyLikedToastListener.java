/*
 * Already-liked toast for the share list. It needs only the adapter, not a finished like callback,
 * so it can be attached to a row without any like request having run.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 已点赞时点击提示已赞过
 */
class ShareBillAlreadyLikedToastListener implements View.OnClickListener {
private final ShareBillActivity2.ShareBillListAdapter adapter;

ShareBillAlreadyLikedToastListener(ShareBillActivity2.ShareBillListAdapter adapter) {
    this.adapter = adapter;
}

@Override
public void onClick(View v) {
    ToastUtil.show(adapter.activity.getApplicationContext(), "已赞过");
}
}
