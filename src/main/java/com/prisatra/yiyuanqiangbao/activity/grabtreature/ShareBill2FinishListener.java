/*
 * Closes the second share list activity, by calling finish, when the attached view is tapped.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

/**
 * 点击关闭页面
 *
 */
class ShareBill2FinishListener implements View.OnClickListener{
    final ShareBillActivity2 activity;
    ShareBill2FinishListener(ShareBillActivity2 activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
