/*
 * Closes the share list activity, by calling finish, when the attached view is tapped.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

/**
 * 点击关闭页面
 *
 */
class ShareBillFinishListener implements View.OnClickListener{
    final ShareBillActivity activity;
    ShareBillFinishListener(ShareBillActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
