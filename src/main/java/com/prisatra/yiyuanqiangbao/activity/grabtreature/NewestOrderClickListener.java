/*
 * Reopens TreatureDetailActivity for NewestOrder from a logged-in user's announced-result card.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

/** Single listener class implementing the OnClickListener interface */
class NewestOrderClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    final TreatureDetail detail;
    NewestOrderClickListener(DetailLoadCallback owner, TreatureDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }
    @Override
    public void onClick(View v) {
        // Set on immediateJoinButton2 in the logged-in IsResult 3 branch; NewestOrder is read from
        // the captured detail at click time and sent as "orderId".
        Intent intent = new Intent(owner.activity, TreatureDetailActivity.class);
        intent.putExtra("orderId", detail.Data.NewestOrder);
        owner.activity.startActivity(intent);
    }
}
