/*
 * Click listener that hides the soft keyboard tied to the clicked view's window. It then always
 * asks the activity to request storage permission, without first checking whether it is already
 * granted.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ReportShareBillHideKeyboardListener implements View.OnClickListener {
    final ReportShareBillActivity2 activity;

    ReportShareBillHideKeyboardListener(ReportShareBillActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // 隐藏软件盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        activity.requestStoragePermission();
    }
}
