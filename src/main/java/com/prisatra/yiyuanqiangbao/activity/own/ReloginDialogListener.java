/*
 * Positive-button handler that LoginErrorReceiver uses for error code 502; a tap dismisses the
 * dialog and then finishes the receiver's LoginActivity.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.DialogInterface;

class ReloginDialogListener implements DialogInterface.OnClickListener {

	final LoginErrorReceiver receiver;

	ReloginDialogListener(LoginErrorReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		receiver.activity.finish();
	}

}
