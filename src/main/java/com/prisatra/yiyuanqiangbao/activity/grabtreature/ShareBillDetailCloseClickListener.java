/*
 * Closes the share detail screen by finishing its activity when the attached view is tapped.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

class ShareBillDetailCloseClickListener implements View.OnClickListener {
private final ShareBillDetailActivity activity;

ShareBillDetailCloseClickListener(ShareBillDetailActivity activity) {
    this.activity = activity;
}

@Override
public void onClick(View v) {
    activity.finish();
}
}
