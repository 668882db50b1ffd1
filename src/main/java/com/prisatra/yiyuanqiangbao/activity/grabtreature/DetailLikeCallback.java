/*
 * Handles the server reply to a like sent from the share detail screen. On a reply whose Code is 1
 * and Result is true, it turns the like views red and shows the count plus one. It then swaps the
 * click handler to the already-liked toast and adds 1 to the locally stored luck value. Errors are
 * shown as a toast, and any other reply, including null, changes nothing.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.text.TextUtils;

import java.util.Locale;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class DetailLikeCallback implements DataCallback<Common> {
/**
 * Package-visible so DetailAlreadyLikedClickListener can reach the activity through this callback.
 */
final DetailLikeClickListener parent;

DetailLikeCallback(DetailLikeClickListener parent) {
    this.parent = parent;
}

@Override
public void onSuccess(Common result) {
    if (result != null) {
        if (result.Code == 1 && result.Result) {
            parent.activity.likeCountView.setTextColor(parent.activity.getResources().getColor(R.color.commonRed));
            parent.activity.luckView.setTextColor(parent.activity.getResources().getColor(R.color.commonRed));
            parent.activity.likeIcon.setImageDrawable(parent.activity.getResources().getDrawable(R.mipmap.hassupport));
            // This changes only the display: likeNum on the activity is not changed.
            parent.activity.likeCountView.setText((parent.activity.likeNum + 1) + "");
            parent.activity.likeLayout.setOnClickListener(new DetailAlreadyLikedClickListener(this));
            ToastUtil.show(parent.activity.getApplicationContext(), "幸运值:+" + result.Data);
            double luckNum = 0;
            String luck = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "luck", "0");
            if (!TextUtils.isEmpty(luck)) {
                // Strings longer than 4 characters are first rounded to two decimals, e.g.
                // "3.14159" becomes "3.14" before 1 is added. Locale.US keeps the decimal point a
                // dot so Double.valueOf can read it back.
                if (luck.length() > 4) {
                    luck = String.format(Locale.US, "%.2f", Double.valueOf(luck));
                }
                luckNum = Double.valueOf(luck) + 1;
            }
            // If the stored string is empty, luckNum stays 0 and 0.0 is written.
            PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck", "" + luckNum);
        }
    }
}

@Override
public void onError(String error) {
    ToastUtil.show(parent.activity.getApplicationContext(), error);
}
}
