package com.prisatra.yiyuanqiangbao.activity.own;

import android.text.TextUtils;
import android.view.View;

import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the password with the phone number and verification code the screen was started with:
 * a sign-up (regist) or, when isFind, a password reset (UpdatePwd). The answer goes to the
 * activity.
 */
class RegistSubmitListener implements View.OnClickListener {
	final RegistActivity activity;
	final boolean isFind;

	RegistSubmitListener(RegistActivity activity, boolean isFind) {
		this.activity = activity;
		this.isFind = isFind;
	}

	@Override
	public void onClick(View v) {
		String password = activity.passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(activity.getApplicationContext(), "请先输入密码");
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("phonenum", activity.mobile);
		params.put("verfnum", activity.verifyCode);
		params.put("userpwd", AliasUtil.encode(password));
		params.put("AppType", "3");
		if (isFind) {
			activity.registerApi.enqueueParams("http://api.example/api/user/UpdatePwd", params);
		} else {
			activity.registerApi.enqueueParams("http://api.shop.example/api/user/regist", params);
		}
		activity.registerApi.setListener(activity);
	}
}
