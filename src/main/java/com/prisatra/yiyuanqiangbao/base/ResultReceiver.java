package com.prisatra.yiyuanqiangbao.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.constants.PushManager;
import com.prisatra.yiyuanqiangbao.widgets.PrizeDialog;

class ResultReceiver extends BroadcastReceiver{
	
	final BaseActivity activity;
	
	ResultReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		BaseActivity.dialogShowing = true;
		if(intent.getAction().equals(PushManager.prizeAction )){
			
			if(BaseActivity.dialogShowing){
				BaseActivity.dialogShowing = false;
				final int orderId = intent.getIntExtra("orderId", -1);
				String desc = intent.getStringExtra("desc");
				
				final PrizeDialog dialog = new PrizeDialog(context);
				dialog.setDesc(desc);
				dialog.show();
				dialog.setListener(new ResultDialogListener(this, orderId, dialog));
			}
			
		}
			
	}
	
}
