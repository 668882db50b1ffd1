/*
 * First step of an Alipay top-up. On a reply with Code 1 and Result true it saves the new
 * ChargePayId on the activity and hands the original params plus that id to requestAlipayConfig.
 * Any other reply does nothing visible.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.bean.ChargeInfo;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import java.util.HashMap;

/**
 * The Alipay top-up order is created: ask for the Alipay configuration with the same parameters.
 */
class RechargeAlipayChargeCallback implements DataCallback<ChargeInfo> {

    final RechargeCenterActivity activity;
    /**
     * A raw HashMap from the caller, passed on unchanged to the config request.
     */
    final HashMap params;

    RechargeAlipayChargeCallback(RechargeCenterActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(ChargeInfo data) {
        if (data.Code == 1 && data.Result) {
            activity.chargeId = data.Data.ChargePayId;
            activity.requestAlipayConfig(params, String.valueOf(data.Data.ChargePayId));
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
