/*
 * Reopens TreatureDetailActivity for NewestOrder from a guest's announced-result card.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

/** Single listener class implementing the OnClickListener interface */
class GuestExpiredNewestOrderClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    final TreatureDetail detail;
    GuestExpiredNewestOrderClickListener(DetailLoadCallback owner, TreatureDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }
    @Override
    public void onClick(View v) {
        // Set on immediateJoinButton2 only in the guest IsResult 3 branch with IsEnable not 0;
        // NewestOrder is read at click time and sent as "orderId".
        Intent intent = new Intent(owner.activity, TreatureDetailActivity.class);
        intent.putExtra("orderId", detail.Data.NewestOrder);
        owner.activity.startActivity(intent);
    }
}
