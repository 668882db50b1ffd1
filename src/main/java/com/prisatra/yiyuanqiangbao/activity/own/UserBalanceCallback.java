/*
 * Applies a user balance reply to OwnActivity: the balance text is set, the luck value and
 * UserRedCount are shown only when non-zero, and all three values are saved to preferences.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.text.TextUtils;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.UserBalance;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class UserBalanceCallback implements DataCallback<UserBalance> {

	final OwnActivity activity;
	
	UserBalanceCallback(OwnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserBalance data) {
		if (data.Result) {
			activity.balanceView.setText(String.valueOf(data.Data.UserBalance));

			// Concatenating with an empty string turns the number into text, so it is never empty
			// here and only "0" hides the view; e.g. LuckyValue 0 hides it, 5 shows "5".
			activity.luckValue = "" + data.Data.LuckyValue;
			if (!TextUtils.isEmpty(activity.luckValue) && !activity.luckValue.equals("0")) {
				activity.luckView.setVisibility(View.VISIBLE);
				activity.luckView.setText(activity.luckValue);
			} else {
				activity.luckView.setVisibility(View.INVISIBLE);
			}
			activity.redCountText = "" + data.Data.UserRedCount;
			if (!TextUtils.isEmpty(activity.redCountText) && !activity.redCountText.equals("0")) {
				activity.kickCountView.setVisibility(View.VISIBLE);
				// The count gets a 个 suffix, e.g. 3 shows as "3个".
				activity.kickCountView.setText(activity.redCountText + "个");
			} else {
				activity.kickCountView.setVisibility(View.INVISIBLE);
			}
			// Stored only when Result is true; a failed reply leaves the old preference values in
			// place.
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "balance", data.Data.UserBalance);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "luck", data.Data.LuckyValue + "");
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "userRedCount", data.Data.UserRedCount + "");
		}
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}

}
