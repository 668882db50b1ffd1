/*
 * Receives a Common reply for the recharge center. A null reply or one without Result is skipped,
 * and request errors are shown as a toast with their message.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class RechargeBalanceCallback implements DataCallback<com.prisatra.yiyuanqiangbao.bean.Common> {

    final RechargeCenterActivity activity;

    RechargeBalanceCallback(RechargeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.prisatra.yiyuanqiangbao.bean.Common data) {
        if (data != null && data.Result) {
            if (data.Code == 1) {
            }
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
