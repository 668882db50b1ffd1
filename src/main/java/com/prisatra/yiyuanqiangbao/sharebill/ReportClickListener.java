/*
 * Handler for the share button on a record row in ShareBillFragment. It copies the record's goods
 * name, result time, snatch id, participant count, order id, issue number, price and list image
 * into extras, then opens ReportShareBillActivity2 from the holder's fragment.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.ReportShareBillActivity2;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;

// shareButton按钮 跳转晒单
class ReportClickListener implements View.OnClickListener{
    final ShareBillFragment.ShareBillItemHolder holder;
    final ShareBill.Data.ShareBillList bill;

    ReportClickListener(ShareBillFragment.ShareBillItemHolder holder, ShareBill.Data.ShareBillList bill) {
        this.holder = holder;
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {

        // 晒单界面
        Intent intent = new Intent(holder.fragment.getActivity(), ReportShareBillActivity2.class);
        // Extra keys are case-sensitive: this file uses "orderid", while DetailClickListener uses
        // "orderId".
        intent.putExtra("goodsName", bill.GoodsName);
        intent.putExtra("time", bill.ResultTime);
        intent.putExtra("snatch", bill.ResultSnatchId);
        intent.putExtra("count", bill.ResultUserSumCount);
        intent.putExtra("orderid", bill.OrderId);
        intent.putExtra("number", bill.Number);
        intent.putExtra("price", bill.Price);
        intent.putExtra("listImg", bill.ListImage);

        holder.fragment.startActivity(intent);
    }
}
