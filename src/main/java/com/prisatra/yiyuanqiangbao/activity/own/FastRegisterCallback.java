/*
 * Receives the response of a fast registration request for FastRegisterAtivity. A response with
 * Result true and Code 1 shows the server message, hands the phone and the typed password to
 * LoginActivity with directlogin set, marks isFirstRegist in preferences and closes the
 * registration screen. Any other response, or a transport error, only shows a toast with the
 * message.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.bean.Identify;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class FastRegisterCallback implements DataCallback<Identify> {

	final  FastRegisterAtivity activity;

	FastRegisterCallback(FastRegisterAtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Identify data) {
		// Both conditions must hold; a true Result with any other Code takes the toast-only
		// branch.
		if (data.Result && data.Code == 1) {
			ToastUtil.show(activity.getApplicationContext(), data.Message);
			Intent i = new Intent();
			i.putExtra("usermobile", activity.phone);
			i.putExtra("userpwd", activity.passwordEdit.getText().toString());
			i.putExtra("directlogin", true);
			i.setClass(activity, LoginActivity.class);
			activity.startActivity(i);
			//首次注册
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "isFirstRegist", true);
			// Finishing after startActivity means going back from LoginActivity does not return to
			// the registration form.
			activity.finish();
		} else {
			ToastUtil.show(activity.getApplicationContext(), data.Message);
		}
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}

}
