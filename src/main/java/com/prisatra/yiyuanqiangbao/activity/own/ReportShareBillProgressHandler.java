/*
 * Handler that shows an upload-progress dialog on ReportShareBillActivity2 when it receives
 * MSG_SHOW_PROGRESS. Messages with any other what value are ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class ReportShareBillProgressHandler extends Handler {
    final ReportShareBillActivity2 activity;

    ReportShareBillProgressHandler(ReportShareBillActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;

        // Each such message builds a new dialog and overwrites activity.progressDialog, so the
        // field holds the most recently shown one. Touches outside the dialog do not dismiss it.
        if(what == activity.MSG_SHOW_PROGRESS){
            // 显示进度
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.setMessage("正在上传图片……");
            activity.progressDialog.show();
        }
    }
}
