/*
 * Callback for the code-verification request. A confirmed code hands control to the activity's
 * registerWithPassword; otherwise a toast appears.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import com.prisatra.yiyuanqiangbao.bean.Identify;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class FastRegisterVerifyCallback implements DataCallback<Identify> {
	final FastRegisterAtivity activity;

	FastRegisterVerifyCallback(FastRegisterAtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Identify result) {
		// A null result does nothing at all. Both Result true and Code 1 are needed to go on to
		// registration.
		if (result != null) {
			if (result.Result && result.Code == 1) {
				activity.registerWithPassword();
			} else {
				ToastUtil.show(activity, "验证码错误");
			}
		}
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}
}
