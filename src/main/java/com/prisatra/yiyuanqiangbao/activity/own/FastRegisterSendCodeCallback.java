/*
 * Callback for the send-verification-code request in FastRegisterAtivity. It shows the server's
 * message and, on success, starts the activity's countdown timer.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import com.prisatra.yiyuanqiangbao.bean.Identify;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class FastRegisterSendCodeCallback implements DataCallback<Identify> {
    final FastRegisterAtivity activity;

    FastRegisterSendCodeCallback(FastRegisterAtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Identify identify) {
        ToastUtil.show(activity.getApplicationContext(), identify.Message);
        // The message is shown for any reply, but the timer starts only for Code 1; any other code
        // leaves it idle.
        if (identify.Code == 1) {
            activity.timer.start();
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(activity.getApplicationContext(), "验证码发送失败");
    }
}
