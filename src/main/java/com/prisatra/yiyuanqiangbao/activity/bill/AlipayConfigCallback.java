/*
 * Receives the payment configuration fetched for SettleActivity and at once starts an Alipay
 * payment with it. On failure it only shows the error text as a toast.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import com.prisatra.yiyuanqiangbao.bean.AlipayConfig;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class AlipayConfigCallback implements DataCallback<AlipayConfig> {

	private final SettleActivity activity;

	AlipayConfigCallback(SettleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(AlipayConfig params) {
		// Copies three config values onto the activity before the pay call, so later code can read
		// them from the activity fields.
		activity.payOrderNo = params.Data.partnerid;
		activity.alipayPrivateKey = params.Data.privateKey;
		activity.extraInfo = params.Data.seller;
		activity.startAlipayPay("1元抢宝商品", "1元抢宝商品",
				String.valueOf(activity.totalAmount),
				String.valueOf(activity.paymentId), params.Data.partnerid,
				params.Data.seller, "http://new.api.shop.example/api/pay/AliPayFinish");
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}
}
