/*
 * For one prize row, opens ReportShareBillActivity2 and copies that prize's details into the
 * intent: name, result time, the user's snatch id and count, order id, number, price and list
 * image.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.PrizeRecord;

/**
 * 点击晒单分享按钮
 */
class PrizeReportShareClickListener implements View.OnClickListener {
	final PrizeRecordActivity.PrizeRecordViewHolder owner;
	final PrizeRecord.Data.PrizeInfo info;
	
	PrizeReportShareClickListener(PrizeRecordActivity.PrizeRecordViewHolder owner, PrizeRecord.Data.PrizeInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// 跳转到晒单页面
		Intent intent = new Intent(owner.activity, ReportShareBillActivity2.class);
		intent.putExtra("goodsName", info.GoodsName); // 商品名称
		intent.putExtra("time", info.ResultTime); // 开奖日期
		intent.putExtra("snatch", info.UserSnatchId);
		intent.putExtra("count", info.SnatchCount);
		intent.putExtra("orderid", info.OrderId); // 订单id
		intent.putExtra("number", info.Number); // 揭晓编号
		intent.putExtra("price", info.Price);
		intent.putExtra("listImg", info.ListImage);

		owner.activity.startActivity(intent);
	}
}
