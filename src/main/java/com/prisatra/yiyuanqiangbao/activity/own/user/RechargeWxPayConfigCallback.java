/*
 * Last step before WeChat payment: handles the prepay config reply and passes its six fields, from
 * appid to sign, to the activity's startWxPay.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.bean.WxpayConfig;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class RechargeWxPayConfigCallback implements DataCallback<WxpayConfig> {

    final RechargeCenterActivity activity;

    RechargeWxPayConfigCallback(RechargeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WxpayConfig data) {
        // The dialog is closed first so it goes away on every reply. When Result or Code fails,
        // nothing else happens and no toast is shown.
        activity.loadingDialog.dismiss();
        if (data.Result && data.Code == 1) {
            LogUtil.log("config", data.Data.appid + "--" + data.Data.partnerid + "--" + data.Data.prepayid + "--" + data.Data.noncestr + "--" + data.Data.timestamp + "--" + data.Data.sign);
            activity.startWxPay(data.Data.appid,
                    data.Data.partnerid, data.Data.prepayid, data.Data.noncestr, data.Data.timestamp, data.Data.sign);
        }
    }

    @Override
    public void onError(String message) {
        activity.loadingDialog.dismiss();
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
