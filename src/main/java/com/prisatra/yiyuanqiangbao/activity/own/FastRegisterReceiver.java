/*
 * Broadcast receiver holding a FastRegisterAtivity; onReceive reads the action of each incoming
 * intent.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FastRegisterReceiver extends BroadcastReceiver {

	final  FastRegisterAtivity activity;

	FastRegisterReceiver(FastRegisterAtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

	}
}
