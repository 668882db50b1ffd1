package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

/**
 * Opens UserCenterActivity2 for the user in detail.Data.ResultInfo, passing avatar, name and id
 * under the keys headImg, userName and userId.
 */
class UserCardClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    final TreatureDetail detail;

    UserCardClickListener(DetailLoadCallback callback, TreatureDetail treaturedetail) {
        owner = callback;
        detail = treaturedetail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, com.prisatra.yiyuanqiangbao.activity.grabtreature.UserCenterActivity2.class);
        intent.putExtra("headImg", detail.Data.ResultInfo.HeadImage);
        intent.putExtra("userName", detail.Data.ResultInfo.UserName);
        intent.putExtra("userId", detail.Data.ResultInfo.UserId);
        owner.activity.startActivity(intent);
    }
}
