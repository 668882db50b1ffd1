/*
 * Opens the item detail screen for the share detail activity's orderId. The id is read at tap
 * time, so it uses whatever value the activity holds then.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

class DetailOrderClickListener implements View.OnClickListener {
private final ShareBillDetailActivity activity;

DetailOrderClickListener(ShareBillDetailActivity activity) {
    this.activity = activity;
}

@Override
public void onClick(View v) {
    Intent intent = new Intent();
    intent.putExtra("orderId", activity.orderId);
    intent.setClass(activity, TreatureDetailActivity.class);
    activity.startActivity(intent);
}
}
