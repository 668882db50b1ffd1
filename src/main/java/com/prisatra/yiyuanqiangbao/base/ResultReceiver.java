package com.prisatra.yiyuanqiangbao.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.constants.PushManager;
import com.prisatra.yiyuanqiangbao.widgets.PrizeDialog;

class ResultReceiver extends BroadcastReceiver{
	
	final BaseActivity activity;
	/** The prize dialog this screen shows; its screen closes it when it is destroyed. */
	PrizeDialog prizeDialog;
	
	ResultReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent.getAction().equals(PushManager.prizeAction )){
			
			if(BaseActivity.dialogShowing){
				BaseActivity.dialogShowing = false;
				final int orderId = intent.getIntExtra("orderId", -1);
				String desc = intent.getStringExtra("desc");
				
				final PrizeDialog dialog = new PrizeDialog(context);
				dialog.setDesc(desc);
				dialog.show();
				prizeDialog = dialog;
				dialog.setListener(new ResultDialogListener(this, orderId, dialog));
				// Only one screen shows a prize at a time; the next prize may show once this one closes.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						BaseActivity.dialogShowing = true;
					}
				});
			}
			
		}
			
	}
	
}
