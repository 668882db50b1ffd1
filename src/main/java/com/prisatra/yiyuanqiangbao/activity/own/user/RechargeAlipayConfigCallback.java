/*
 * Second step of an Alipay top-up, after RechargeAlipayChargeCallback. On Code 1 and Result true
 * it stores the server's private key on the activity. It then starts payment with the partner, the
 * seller, the charge id carried since step one, a fixed subject and body, and the activity's
 * selectedAmount as the price.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.bean.AlipayConfig;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * With the merchant configuration from the server, pay the top-up order chargeId through Alipay.
 */
class RechargeAlipayConfigCallback implements DataCallback<AlipayConfig> {

    final RechargeCenterActivity activity;
    final String chargeId;

    RechargeAlipayConfigCallback(RechargeCenterActivity activity, String chargeId) {
        this.activity = activity;
        this.chargeId = chargeId;
    }

    @Override
    public void onSuccess(AlipayConfig data) {
        if (data.Code == 1 && data.Result) {
            activity.privateKey = data.Data.privateKey;
            activity.startAlipayPay(data.Data.partnerid, data.Data.seller, chargeId,
                    "1元抢宝充值", "1元抢宝充值", String.valueOf(activity.selectedAmount));
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
