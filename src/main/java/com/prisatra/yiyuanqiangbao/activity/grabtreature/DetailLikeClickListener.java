/*
 * Sends a like for the share detail screen's shareId when the user is logged in, and otherwise
 * opens the login screen. The request's result goes to DetailLikeCallback, which updates this
 * listener's activity views.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import java.util.HashMap;

/**
 * 点赞，点赞后立马改变点赞按钮状态
 */
class DetailLikeClickListener implements View.OnClickListener {
/**
 * Package-visible so DetailLikeCallback can reach the activity's views and likeNum.
 */
final ShareBillDetailActivity activity;

DetailLikeClickListener(ShareBillDetailActivity activity) {
    this.activity = activity;
}

@Override
public void onClick(View v) {
    // The "isfirstlogin" flag defaults to true, so a device with no stored flag is treated as
    // logged out and sent to login.
    if (!PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true)) {
        CommonResponse parser = new CommonResponse(YiYuanDuoBaoApplication.appContext);
        HashMap<String, String> map = new HashMap<String, String>();
        String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        // A missing userId is sent as "-1" and a missing token as null.
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        map.put("token", token);
        map.put("userId", String.valueOf(userId));
        map.put("shareId", activity.shareId + "");
        parser.enqueueParams("https://new.api.shop.example/api/Share/AddLike", map);
        parser.setListener(new DetailLikeCallback(this));
    } else {
        Intent intent = new Intent();
        intent.putExtra("mustfirstlogin", true);
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
}
