/*
 * Click handler for a row in the user's share list: it opens TreatureDetailActivity from the
 * holder's fragment, passing the share's NewOrderId under the "orderId" extra.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;

class DetailClickListener implements View.OnClickListener{
    final MyShareBillFragment.ShareBillViewHolder holder;
    final ShareBill_Has.Data.HasShare share;

    DetailClickListener(MyShareBillFragment.ShareBillViewHolder holder, ShareBill_Has.Data.HasShare share) {
        this.holder = holder;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        // The share was captured when the listener was built, so the click uses the record bound
        // at that time.
        intent.putExtra("orderId", share.NewOrderId);
        intent.setClass(holder.fragment.getActivity(), TreatureDetailActivity.class);
        holder.fragment.startActivity(intent);
    }
}
