/*
 * Closes the web activity by finishing it when the attached view is tapped.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

class TreatureCloseClickListener implements View.OnClickListener {
private final TreatureActivity_Activity activity;

TreatureCloseClickListener(TreatureActivity_Activity activity) {
    this.activity = activity;
}

@Override
public void onClick(View v) {
    activity.finish();
}
}
