/*
 * Starts a like request for one share item, or sends the user to log in first. The stored
 * "isfirstlogin" flag decides which. When it is false, the request posts the token, user id and
 * share id, and a LikeCallback then updates this listener's holder and item. When the flag is true
 * or unset, the login screen opens with a must-log-in extra.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import java.util.HashMap;

/**
 * 点击点赞
 *
 */
class LikeClickListener implements View.OnClickListener{
    final ShareBillActivity.ShareItemHolder adapter;
    final ShareBill.Data.ShareBillList item;
    LikeClickListener(ShareBillActivity.ShareItemHolder adapter, ShareBill.Data.ShareBillList item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A missing flag defaults to true, so a fresh install always goes to login.
        boolean isFirst = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin",
                true);
        if (!isFirst) {
            CommonResponse response = new CommonResponse(YiYuanDuoBaoApplication.appContext);
            HashMap<String, String> params = new HashMap<String, String>();
            String login_Token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
            // A missing user id is sent as "-1".
            int userId = PrefsUtil.getInt(
                    YiYuanDuoBaoApplication.appContext, "userId", -1);
            params.put("token", login_Token);
            params.put("userId", String.valueOf(userId));
            params.put("shareId", item.ShareId + "");
            response.enqueueParams("https://api.shop.example/api/Share/AddLike", params);
            // The callback keeps this listener so it can reach both the holder's views and the
            // item model.
            response.setListener(new LikeCallback(this));
        } else {// 去登录
            Intent intent = new Intent();
            intent.putExtra("mustfirstlogin", true);
            intent.setClass(adapter.activity, LoginActivity.class);
            adapter.activity.startActivity(intent);
        }
    }
}
