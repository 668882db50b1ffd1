/*
 * Opens ReportShareBillActivity2 for one unshared bill, copying the bill's goods name, result
 * time, snatch id, winner count, order id, period number, price and list image into extras.
 * UnsharedBillFragment.UnsharedBillHolder creates it, and the holder's fragment starts the
 * activity.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.ReportShareBillActivity2;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;

class ReportShareBillClickListener implements View.OnClickListener {
        final UnsharedBillFragment.UnsharedBillHolder holder;
        final ShareBill.Data.ShareBillList item;

    ReportShareBillClickListener(UnsharedBillFragment.UnsharedBillHolder holder, ShareBill.Data.ShareBillList item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.fragment.getActivity(), ReportShareBillActivity2.class);
        // Each key here has to match the name ReportShareBillActivity2 reads the value under.
        intent.putExtra("goodsName",item.GoodsName);
        intent.putExtra("time",item.ResultTime);
        intent.putExtra("snatch",item.ResultSnatchId);
        intent.putExtra("count",item.ResultUserSumCount);
        intent.putExtra("orderid",item.OrderId);
        intent.putExtra("number",item.Number);
        intent.putExtra("price",item.Price);
        intent.putExtra("listImg",item.ListImage);
        holder.fragment.startActivity(intent);
    }
}
