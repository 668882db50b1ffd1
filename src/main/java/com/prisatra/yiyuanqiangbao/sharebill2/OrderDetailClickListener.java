/*
 * Opens TreatureDetailActivity for the order behind a share. It passes the share's NewOrderId as
 * "orderId" and starts the activity from the holder's fragment. bindData creates a new instance
 * for each bind, so the listener carries the item last bound to that row.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;

class OrderDetailClickListener implements View.OnClickListener {
    final HasShareFragment.ShareBillHolder holder;
    final ShareBill_Has.Data.HasShare share;


    OrderDetailClickListener(HasShareFragment.ShareBillHolder shareBillHolder, ShareBill_Has.Data.HasShare data) {
        this.holder = shareBillHolder;
        this.share = data;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("orderId", share.NewOrderId);
        intent.setClass(holder.fragment.getActivity(), TreatureDetailActivity.class);
        holder.fragment.startActivity(intent);
    }
}
