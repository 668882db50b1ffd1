/*
 * Opens TreatureDetailActivity for one grab record when a view is clicked. It keeps the item
 * holder and the record it was built with, and onClick uses the holder's fragment both to build
 * the Intent and to start the activity.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

class TreasureDetailClickListener implements View.OnClickListener {
    final PrizeRecordFragment.PrizeRecordItemHolder holder;
    final GreatureRecord.Data.Record pright;

    TreasureDetailClickListener(PrizeRecordFragment.PrizeRecordItemHolder prizeRecordItemHolder, GreatureRecord.Data.Record pright) {
        this.holder = prizeRecordItemHolder;
        this.pright = pright;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.getActivity(),
                TreatureDetailActivity.class);
        // NewOrderId, not OrderId, is what the detail screen receives under "orderId".
        intent.putExtra("orderId", pright.NewOrderId);
        holder.fragment.startActivity(intent);
    }
}
