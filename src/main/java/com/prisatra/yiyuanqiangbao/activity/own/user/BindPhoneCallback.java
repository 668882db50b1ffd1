/*
 * Callback for UserInfoPhoneActivity's phone-binding request. On success, the number in the reply
 * is saved as the userMobile preference, the server message is shown and the screen closes. On a
 * rejected reply or a transport error, a message is shown and the screen stays open.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.bean.Regist;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class BindPhoneCallback implements DataCallback<Regist> {
    final UserInfoPhoneActivity activity;

    BindPhoneCallback(UserInfoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Regist regist) {
        // Only Result decides the outcome here; Code is not checked.
        if (regist.Result) {
            PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "userMobile", regist.Data.PhoneNum);
            ToastUtil.show(activity, regist.Message);
            activity.finish();
        } else {
            ToastUtil.show(activity, regist.Message);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
    }
}
