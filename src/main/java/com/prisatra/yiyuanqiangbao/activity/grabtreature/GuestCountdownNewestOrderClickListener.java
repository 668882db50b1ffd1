/*
 * Reopens TreatureDetailActivity for the order named by NewestOrder, from the guest countdown
 * card.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

/** Single listener class implementing the OnClickListener interface */
class GuestCountdownNewestOrderClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    final TreatureDetail detail;
    GuestCountdownNewestOrderClickListener(DetailLoadCallback owner, TreatureDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }
    @Override
    public void onClick(View v) {
        // Set on immediateJoinButton2 in the guest IsResult 2 branch; NewestOrder is read from the
        // captured detail when clicked and sent as "orderId".
        Intent intent = new Intent(owner.activity, TreatureDetailActivity.class);
        intent.putExtra("orderId", detail.Data.NewestOrder);
        owner.activity.startActivity(intent);
    }
}
