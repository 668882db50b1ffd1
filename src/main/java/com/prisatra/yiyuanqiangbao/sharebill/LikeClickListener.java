/*
 * Like button handler for a row in the user's share list. When the "isfirstlogin" preference is
 * false, it posts the stored token, user id and the share's ShareId to the AddLike endpoint and
 * passes the reply to LikeCallback, which restyles this same row. Otherwise it opens LoginActivity
 * with "mustfirstlogin" set to true.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import java.util.HashMap;

class LikeClickListener implements View.OnClickListener {
    final MyShareBillFragment.ShareBillViewHolder holder;
    final ShareBill_Has.Data.HasShare share;

    LikeClickListener(MyShareBillFragment.ShareBillViewHolder holder, ShareBill_Has.Data.HasShare share) {
        this.holder = holder;
        this.share = share;
    }

    @Override
    public void onClick(View view) {
        // The flag defaults to true, so a device with no stored flag is sent to the login screen.
        final boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        if (!isFirstLogin) {    // 登陆过,调用点赞接口
            final CommonResponse commonResponse = new CommonResponse(YiYuanDuoBaoApplication.appContext);
            HashMap<String, String> maps = new HashMap<>();
            final String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
            // Absent values become a null token and a userId of -1, and both are sent as they are.
            final int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
            maps.put("token", loginToken);
            maps.put("userId", String.valueOf(userId));
            maps.put("shareId", "" + share.ShareId);
            commonResponse.enqueueParams("http://backend.example/api/Share/AddLike", maps);
            // The listener is attached after the request is enqueued, and LikeCallback reaches the
            // holder and the share through this instance.
            commonResponse.setListener(new LikeCallback(LikeClickListener.this));
        }else {     // 没有登陆过, 跳转登录界面
            Intent intent = new Intent();
            intent.putExtra("mustfirstlogin", true);
            intent.setClass(holder.fragment.getActivity(), LoginActivity.class);
            holder.fragment.startActivity(intent);
        }
    }
}
