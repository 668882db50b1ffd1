/*
 * Handles the reply to a code check. With Code 1 it opens SavePasswordActivity carrying the phone
 * and code the activity holds; otherwise it only shows the server message.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class FindPasswordVerifyCallback implements DataCallback<com.prisatra.yiyuanqiangbao.bean.Identify> {

    final FindPasswordActivity activity;

    FindPasswordVerifyCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.prisatra.yiyuanqiangbao.bean.Identify data) {
        if (data.Code == 1) {
            ToastUtil.show(activity, data.Message);
            Intent intent = new Intent();
            // The next screen receives the phone and code under the keys usermobile and verfnum.
            // This screen is not finished here, so it stays beneath until
            // FindPasswordFinishReceiver closes it.
            intent.putExtra("usermobile", activity.phone);
            intent.putExtra("verfnum", activity.code);
            intent.setClass(activity, SavePasswordActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, data.Message);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
