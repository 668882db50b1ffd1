/*
 * Reacts to error broadcasts for LoginActivity. For the action error_code it dismisses the loading
 * dialog, then picks a response from the err_code extra: a toast of err_message for 0, or a
 * confirm dialog whose button finishes the activity for 501 and 502.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class LoginErrorReceiver extends BroadcastReceiver {

	final LoginActivity activity;

	LoginErrorReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// A missing err_code yields -1, which matches no branch, so only the loading dialog is
		// dismissed.
		int code = intent.getIntExtra("err_code", -1);
		String message = intent.getStringExtra("err_message");
		// Broadcasts with any other action are ignored.
		if (action.equals("error_code")) {
			activity.loadingDialog.dismiss();
			if (code == 0) {
				ToastUtil.show(activity, message);
			} else if (code == 501) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("账号存在异常，请联系客服!");
				// 501 and 502 differ only in their message and listener class; both listeners
				// dismiss the dialog and finish LoginActivity.
				builder.setPositiveButton("确认", new ErrorCodeDialogListener(this));
				builder.create().show();
			} else if (code == 502) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("账号登录信息失效，请重新登录!");
				builder.setPositiveButton("确认", new ReloginDialogListener(this));
				builder.create().show();
			}
		}
	}
}
