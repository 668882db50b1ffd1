/*
 * Handles a tap on the like area of an unliked share. When the "isfirstlogin" preference is false,
 * it sends an add-like request with the stored token, user id and this share's id, and
 * LikeResultCallback updates the row. Otherwise it opens LoginActivity with "mustfirstlogin" set
 * to true.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import java.util.HashMap;

class LikeClickListener implements View.OnClickListener {
    final HasShareFragment.ShareBillHolder holder;
    final ShareBill_Has.Data.HasShare share;

    LikeClickListener(HasShareFragment.ShareBillHolder shareBillHolder, ShareBill_Has.Data.HasShare data) {
        this.holder = shareBillHolder;
        this.share = data;
    }

    @Override
    public void onClick(View v) {
        String sign;
        int userId;
        // The flag defaults to true when it is absent, so a device with no stored value is sent to
        // login.
        boolean loginState = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        if (!loginState) {
            CommonResponse res = new CommonResponse(YiYuanDuoBaoApplication.appContext);
            HashMap<String, String> params = new HashMap<>();
            // The token and user id are re-read on each tap rather than taken from the fragment.
            sign = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
            userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
            params.put("token", sign);
            params.put("userId", String.valueOf(userId));
            params.put("shareId", share.ShareId + "");
            res.enqueueParams("http://api.lottery.example/api/Share/AddLike", params);
            // The callback keeps this listener so it can reach the row's views and the share's
            // LikeCount.
            res.setListener(new LikeResultCallback(this));
        } else {
            Intent intent = new Intent();
            intent.putExtra("mustfirstlogin", true);
            intent.setClass(holder.fragment.getActivity(), LoginActivity.class);
            holder.fragment.startActivity(intent);
        }
    }
}
