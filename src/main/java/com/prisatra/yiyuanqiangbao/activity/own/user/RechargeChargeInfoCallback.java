/*
 * First step of a WeChat recharge. On a good reply it records the charge id on the activity and
 * asks for prepay data with the same request params; the loading dialog stays up for that next
 * step.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.bean.ChargeInfo;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import java.util.HashMap;

class RechargeChargeInfoCallback implements DataCallback<ChargeInfo> {

    final RechargeCenterActivity activity;
    final HashMap params;

    RechargeChargeInfoCallback(RechargeCenterActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(ChargeInfo data) {
        // A reply that fails the Code and Result check closes the loading dialog without a toast,
        // while a request error closes it and shows the message.
        if (data.Code == 1 && data.Result) {
            activity.chargeId = data.Data.ChargePayId;
            LogUtil.log("charpayid", String.valueOf(data.Data.ChargePayId));
            activity.requestWxPrepay(params, String.valueOf(data.Data.ChargePayId));
        } else {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        activity.loadingDialog.dismiss();
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
