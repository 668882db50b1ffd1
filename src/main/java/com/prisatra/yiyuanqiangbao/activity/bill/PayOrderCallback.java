/*
 * Handles the order-creation response for SettleActivity. When the server reports Code 1 with
 * Result true, it records the returned payment id, stores a luck value, opens
 * SettleResultActivity2 and closes the settle screen. Any other successful response is ignored
 * without feedback, and transport errors are shown as a toast.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class PayOrderCallback implements DataCallback<Common> {

	private final SettleActivity activity;

	PayOrderCallback(SettleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Common params) {
		if (params.Code == 1 && params.Result) {
			activity.paymentId = params.Data;

			// Stores 0.4 times the total as decimal text, so a total of 10 is saved as "4.0".
			PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck",activity.totalAmount*0.4+"");

			Intent intent=new Intent(activity,SettleResultActivity2.class);
			intent.putExtra("out_trade_no",String.valueOf(activity.paymentId));
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}
}
