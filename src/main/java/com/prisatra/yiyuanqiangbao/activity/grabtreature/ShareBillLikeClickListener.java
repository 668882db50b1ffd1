/*
 * Like button handler for a share-list row. A logged-in user's tap posts a like for the row's
 * ShareId, and a logged-out tap opens login. The adapter, item and view holder are kept
 * package-visible because ShareBillLikeCallback updates all three when the like succeeds.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import java.util.HashMap;

/**
 * 点赞按钮点击监听，点赞成功则立即将显示的点赞数量+1
 */
class ShareBillLikeClickListener implements View.OnClickListener {
final ShareBillActivity2.ShareBillListAdapter adapter;
final ShareBill.Data.ShareBillList item;
/**
 * The holder is captured when the listener is made, so the callback updates the views this row had
 * at that moment.
 */
final ShareBillActivity2.ShareBillViewHolder holder;

ShareBillLikeClickListener(ShareBillActivity2.ShareBillListAdapter adapter, ShareBill.Data.ShareBillList item, ShareBillActivity2.ShareBillViewHolder holder) {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
}

@Override
public void onClick(View v) {
    // A missing "isfirstlogin" flag counts as true, which sends the user to login.
    if (!PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true)) {
        CommonResponse parser = new CommonResponse(YiYuanDuoBaoApplication.appContext);
        HashMap<String, String> map = new HashMap<String, String>();
        String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        // A missing userId is sent as "-1" and a missing token as null.
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        map.put("token", token);
        map.put("userId", String.valueOf(userId));
        map.put("shareId", item.ShareId + "");
        parser.enqueueParams("https://new.api.shop.example/api/Share/AddLike", map);
        parser.setListener(new ShareBillLikeCallback(this));
    } else {
        Intent intent = new Intent();
        intent.putExtra("mustfirstlogin", true);
        intent.setClass(adapter.activity, LoginActivity.class);
        adapter.activity.startActivity(intent);
    }
}
}
