/*
 * Checks SavePasswordActivity's two password fields and submits the new password. Empty or
 * mismatched input stops with a toast. Otherwise the mobile number and verification code held by
 * the activity are sent with the password, after AliasUtil.encode, through the activity's
 * resetRequest, with the activity as listener.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.text.TextUtils;
import android.view.View;

import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class SubmitPasswordClickListener implements View.OnClickListener {
    final SavePasswordActivity activity;

    SubmitPasswordClickListener(SavePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String passwordCode = activity.passwordInput.getText().toString();
        if (TextUtils.isEmpty(passwordCode)) {
            ToastUtil.show(activity.getApplicationContext(), "请重新输入密码");
            return;
        }
        String confirmPasswordCode = activity.confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(confirmPasswordCode)) {
            ToastUtil.show(activity.getApplicationContext(), "请再次确认密码");
            return;
        }
        // Runs after both emptiness checks, so each case gets its own message; for example "abc"
        // against "abd" reaches here and stops.
        if (!passwordCode.equals(confirmPasswordCode)) {
            ToastUtil.show(activity.getApplicationContext(), "两次输入的密码不一致");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("phonenum", activity.mobile);
        params.put("verfnum", activity.verifyCode);
        // Reads the confirmation field again; at this point it equals passwordCode.
        params.put("userpwd", AliasUtil.encode(activity.confirmPasswordInput.getText().toString()));
        params.put("AppType", "3");
        activity.resetRequest.enqueueParams("http://api.example/api/user/UpdatePwd", params);
        // The activity receives the reply itself, so its callback methods handle success and
        // failure.
        activity.resetRequest.setListener(activity);
    }
}
