/*
 * Fills SettleActivity's payment-type list from the server response and attaches the row click
 * listener. The listener receives this callback so it can reach the activity through the
 * package-visible activity field.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import com.prisatra.yiyuanqiangbao.bean.PayType;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class PayTypeCallback implements DataCallback<PayType> {

	final SettleActivity activity;

	PayTypeCallback(SettleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PayType params) {
		// Appends without clearing the list, so a second successful load adds the same types
		// again.
		activity.payTypes.addAll(params.Data.List);
		SettleActivity.PayTypeAdapter adapter = activity.new PayTypeAdapter(activity.payTypes);
		activity.payTypeList.setAdapter(adapter);
		activity.payTypeList.setOnItemClickListener(new PayTypeClickListener(this));
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}
}
