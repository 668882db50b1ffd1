/*
 * Click listener for picking images. It hides the soft keyboard, then opens the image selector if
 * the storage permissions are held and requests them otherwise.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ReportShareBillKeyboardClickListener implements View.OnClickListener {
    final ReportShareBillActivity2 activity;

    ReportShareBillKeyboardClickListener(ReportShareBillActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // 隐藏软件盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // 先检测权限是否打开
        if (activity.permissionChecker.hasPermissions(ReportShareBillActivity2.PERMISSIONS)) {
            // This branch runs when hasPermissions reports the activity's PERMISSIONS as granted;
            // otherwise requestStoragePermission takes over.
            activity.openImageSelector();
        } else {
            activity.requestStoragePermission();
        }
    }
}
