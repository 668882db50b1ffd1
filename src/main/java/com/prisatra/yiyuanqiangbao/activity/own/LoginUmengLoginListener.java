/*
 * Receives platform user info and turns it into a LoginActivity.otherLogin call with user name,
 * open id, avatar URL and a login type string, sina, weixin or qq, the same values
 * LoginRegistCallback compares against. Sina data arrives as JSON under the result key and is
 * parsed into WeiBoUserInfo; WeiXin and QQ fields are read directly from the map keys screen_name,
 * profile_image_url and openid.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import com.prisatra.yiyuanqiangbao.bean.WeiBoUserInfo;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginUmengLoginListener implements UMAuthListener {

	final LoginActivity activity;

	LoginUmengLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
		if (map != null) {
			// Shown only for a non-null map and before the platform branch, so it is also shown
			// for a platform none of the branches handles.
			activity.loadingDialog.show();
			if (share_media == SHARE_MEDIA.SINA) {
				WeiBoUserInfo userInfo = JsonParser.fromJson(map.get("result"), WeiBoUserInfo.class);
				String userName = userInfo.name;
				// The numeric Weibo id becomes the open id via String.valueOf.
				String openId = String.valueOf(userInfo.id);
				String imgUrl = userInfo.profile_image_url;
				activity.otherLogin(userName, openId, imgUrl, "sina");
			} else if (share_media == SHARE_MEDIA.WEIXIN) {
				String userName = map.get("screen_name");
				String imgUrl = map.get("profile_image_url");
				String openId = map.get("openid");
				activity.otherLogin(userName, openId, imgUrl, "weixin");
			} else if (share_media == SHARE_MEDIA.QQ) {
				String userName = map.get("screen_name");
				String imgUrl = map.get("profile_image_url");
				String openId = map.get("openid");
				activity.otherLogin(userName, openId, imgUrl, "qq");
			}
		}
	}

	@Override
	public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
		//登录失败
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media, int i) {
		//登录取消
		if (i == 0) {
			activity.loadingDialog.dismiss();
		}
		LogUtil.log(activity.TAG4, "onCancel--->" + i);
	}
}
