/*
 * Completes a third-party login for LoginActivity. On a successful response it binds a push alias
 * for the platform named by loginType, stores the user's session fields in preferences, uploads
 * the locally cached cart, broadcasts loginAction and closes the activity. The loginType values
 * qq, sina and weixin select the alias type; the same string is saved under loginType, where
 * SettingActivity reads it back on logout to remove the alias.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.bean.Cart;
import com.prisatra.yiyuanqiangbao.bean.Regist;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import java.util.ArrayList;

class LoginRegistCallback implements DataCallback<Regist> {

	final LoginActivity activity;
	final String loginType;

	LoginRegistCallback(LoginActivity activity, String loginType) {
		this.activity = activity;
		this.loginType = loginType;
	}

	@Override
	public void onSuccess(Regist data) {
		// Null data, a Code other than 1 or a false Result skips all of this; the only effect is
		// the dialog dismissal at the end, with no toast.
		if (data != null && data.Code == 1 && data.Result) {
			// Alias errors are caught and printed so a push-service failure does not stop the
			// session data below from being saved.
			try {
				if ("qq".equals(loginType)) {
					activity.pushAgent.addAlias(AliasUtil.encode(String.valueOf(data.Data.UserId)), "QQ");
				} else if ("sina".equals(loginType)) {
					activity.pushAgent.addAlias(AliasUtil.encode(String.valueOf(data.Data.UserId)), "SINA_WEIBO");
				} else if ("weixin".equals(loginType)) {
					activity.pushAgent.addAlias(AliasUtil.encode(String.valueOf(data.Data.UserId)), "WEIXIN");
				}
				if (!TextUtils.isEmpty(data.Data.UserId+""))
					LogUtil.log("youmeng---alias", AliasUtil.encode(String.valueOf(data.Data.UserId)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// isfirstlogin false, written below, is the flag SettingActivity checks to decide
			// whether a user is logged in.
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "userMobile", data.Data.PhoneNum);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "userPwd", AliasUtil.encode(activity.passwordEdit.getText().toString()));
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "loginId", data.Data.LoginId);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "loginToken", data.Data.loginToken);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "userName", data.Data.UserName);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "userId", data.Data.UserId);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "headImg", data.Data.HeadImg);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "cartCount", data.Data.CartCount);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "isfirstlogin", false);

			//第三方登录
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "otherlogin", true);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "loginType", loginType);
			//登录之后把购物车内容保存到后台
			boolean needLoginThenBuy = activity.getIntent().getBooleanExtra("mustfirstlogin", false);
			CartManager manager = new CartManager();
			// Each cached item is copied field by field into a new Cart, so the list passed to
			// addToCart does not depend on the cache that clearCache empties afterwards; an empty
			// cache gives an empty list.
			ArrayList<Treature.Data.TreatureList> treatures = manager.getAllTreatures();
			ArrayList<Cart> carts = new ArrayList<Cart>();
			for (int i = 0; i < treatures.size(); i++) {
				Cart cart = new Cart();
				cart.count = treatures.get(i).Count;
				cart.orderId = treatures.get(i).OrderId;
				cart.vipType = treatures.get(i).VipType;
				cart.goodsId = treatures.get(i).GoodsId;
				cart.number = treatures.get(i).Number;
				carts.add(cart);
			}
			CartManager.addToCart(activity, carts);
			// loginAction is sent to any registered receivers before the local cart cache is
			// cleared.
			Intent i = new Intent(LoginActivity.loginAction);
			activity.sendBroadcast(i);
			CartManager.clearCache();
			if (needLoginThenBuy) {
				// Dismissed here because the return skips the dismissal at the end of the method.
				activity.loadingDialog.dismiss();
				activity.finish();
				return;
			}
			ToastUtil.show(activity, data.Message);
			activity.finish();
		}
		// Reached on failure and on the normal success path; together with the early-return
		// branch, the dialog closes once any response arrives.
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(String message) {
		// Transport errors close the dialog and toast the error text using the application
		// context.
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity.getApplicationContext(), message);
	}
}
