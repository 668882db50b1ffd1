/*
 * Opens the main activity with the "tab" extra set to 0. This activity is not finished, so it
 * stays beneath it in the back stack.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

/**
 * 点击进入首页
 *
 */
class ShareBill2GoHomeListener implements View.OnClickListener{
    final ShareBillActivity2 activity;
    ShareBill2GoHomeListener(ShareBillActivity2 activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("tab",0);
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
