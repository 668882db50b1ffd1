/*
 * Handles the reply to a verification code request. The server message is always shown, and the
 * activity's resend timer starts only when Code is 1.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class FindPasswordCodeCallback implements DataCallback<com.prisatra.yiyuanqiangbao.bean.Identify> {

    final FindPasswordActivity activity;

    FindPasswordCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.prisatra.yiyuanqiangbao.bean.Identify data) {
        ToastUtil.show(activity.getApplicationContext(), data.Message);
        if (data.Code == 1) {
            activity.timer.start();
        }
    }

    @Override
    public void onError(String message) {
        // The error text from the request is not shown; a fixed failure toast is used instead.
        ToastUtil.show(activity.getApplicationContext(), "验证码发送失败");
    }
}
