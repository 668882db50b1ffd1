/*
 * Click listener that closes ReportShareBillActivity2 by calling finish, leaving the screen
 * without submitting.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class ReportShareBillCloseListener implements View.OnClickListener {
    final ReportShareBillActivity2 activity;

    ReportShareBillCloseListener(ReportShareBillActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
