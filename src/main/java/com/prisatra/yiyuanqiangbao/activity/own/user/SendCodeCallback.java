/*
 * Callback for UserInfoPhoneActivity's verification-code request. A reply with Code 1 starts the
 * activity's countdown timer. The server message is shown for every reply, and a transport error
 * shows its own message.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.bean.Regist;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class SendCodeCallback implements DataCallback<Regist> {
    final UserInfoPhoneActivity activity;

    SendCodeCallback(UserInfoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Regist regist) {
        if (regist.Code == 1) {
            activity.countDownTimer.start();
        }
        ToastUtil.show(activity.getApplicationContext(), regist.Message);
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
    }
}
