/*
 * Reacts to the prize dialog's look action by opening TreatureDetailActivity from the receiver's
 * screen, with the order id under "orderId", and then dismissing the dialog.
 */
package com.prisatra.yiyuanqiangbao.base;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.widgets.PrizeDialog;

class ResultDialogListener implements PrizeDialog.PrizeListener{
	
	final ResultReceiver receiver;
	final int orderId;
	final PrizeDialog dialog;
	
	ResultDialogListener(ResultReceiver receiver, int orderId, PrizeDialog dialog) {
		
		this.receiver = receiver;
		this.orderId = orderId;
		this.dialog = dialog;
	}

	@Override
	public void onLook() {
		Intent intent = new Intent(receiver.activity,TreatureDetailActivity.class);
		intent.putExtra("orderId", orderId);
		
		receiver.activity.startActivity(intent);
		
		// Dismissing fires the listener ResultReceiver set, which lets the next prize dialog show.
		dialog.dismiss();
	}
}
