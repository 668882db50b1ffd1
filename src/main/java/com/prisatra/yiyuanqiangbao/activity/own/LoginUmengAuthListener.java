/*
 * First stage of a social login through Umeng: once a platform authorization completes with a
 * non-null result map, it asks activity.shareApi for that platform's user info, delivering the
 * answer to activity.otherAuthListener. Only SINA, WEIXIN and QQ are forwarded; a null map or
 * another platform does nothing. Errors and cancellation dismiss the loading dialog and log
 * through TAG4.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginUmengAuthListener implements UMAuthListener {

	final LoginActivity activity;

	LoginUmengAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
		if (map != null) {
			if (share_media == SHARE_MEDIA.SINA) {
				// The Sina redirect URL is set in the global Config before the info request is
				// issued.
				Config.REDIRECT_URL = "http://company.example";
				activity.shareApi.getPlatformInfo(activity,SHARE_MEDIA.SINA,activity.otherAuthListener);
			} else if (share_media == SHARE_MEDIA.WEIXIN) {
				activity.shareApi.getPlatformInfo(activity,SHARE_MEDIA.WEIXIN,activity.otherAuthListener);
			} else if (share_media == SHARE_MEDIA.QQ) {
				activity.shareApi.getPlatformInfo(activity,SHARE_MEDIA.QQ,activity.otherAuthListener);
			}
		}
	}

	@Override
	public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
		//登录失败
		activity.loadingDialog.dismiss();
		LogUtil.log(activity.TAG4, "onError--->" + throwable.toString());
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media, int i) {
		//登录取消
		activity.loadingDialog.dismiss();
		// Cancellation always dismisses the dialog; only code 0 is logged.
		if (i == 0) {
			LogUtil.log(activity.TAG4, "onCancel--->" + i);
		}
	}
}
