/*
 * Opens UserCenterActivity2 for the winner shown on a guest's announced-result card.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

/** Single listener class implementing the OnClickListener interface */
class GuestExpiredWinnerHeadClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    final TreatureDetail detail;
    GuestExpiredWinnerHeadClickListener(DetailLoadCallback owner, TreatureDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }
    @Override
    public void onClick(View v) {
        // Set on the winner head image in the guest IsResult 3 branch, only when ResultInfo is
        // non-null. It sends the winner's HeadImage, UserName and UserId as "headImg", "userName"
        // and "userId".
        Intent intent = new Intent(owner.activity, UserCenterActivity2.class);
        intent.putExtra("headImg", detail.Data.ResultInfo.HeadImage);
        intent.putExtra("userName", detail.Data.ResultInfo.UserName);
        intent.putExtra("userId", detail.Data.ResultInfo.UserId);
        owner.activity.startActivity(intent);
    }
}
