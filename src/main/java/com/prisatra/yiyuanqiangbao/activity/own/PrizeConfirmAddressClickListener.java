/*
 * Bound to one prize row, it opens ConfirmAddressActivity2 for that prize's order, passing OrderId
 * under the orderid key.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.PrizeRecord;

class PrizeConfirmAddressClickListener implements View.OnClickListener {
	final PrizeRecordActivity.PrizeRecordViewHolder owner;
	/**
	 * The prize is captured when the listener is made, so each row's listener keeps its own order
	 * id.
	 */
	final PrizeRecord.Data.PrizeInfo info;
	
	PrizeConfirmAddressClickListener(PrizeRecordActivity.PrizeRecordViewHolder owner, PrizeRecord.Data.PrizeInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// 跳转到确认地址页面
		Intent intent = new Intent(owner.activity, ConfirmAddressActivity2.class);
		intent.putExtra("orderid", info.OrderId);
		owner.activity.startActivity(intent);
	}
}
