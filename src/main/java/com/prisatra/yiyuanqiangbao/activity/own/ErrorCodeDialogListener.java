/*
 * Positive-button handler that LoginErrorReceiver attaches to its dialog for error code 501; a tap
 * dismisses the dialog first and then finishes the receiver's LoginActivity.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.DialogInterface;

class ErrorCodeDialogListener implements DialogInterface.OnClickListener {

	final LoginErrorReceiver receiver;

	ErrorCodeDialogListener(LoginErrorReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		receiver.activity.finish();
	}
}
