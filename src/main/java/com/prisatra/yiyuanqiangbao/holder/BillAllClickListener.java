package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.BillTreature;

class BillAllClickListener implements View.OnClickListener{
	final BillViewHolder holder;
	final BillTreature.Bill bill;
	
	BillAllClickListener(BillViewHolder holder, BillTreature.Bill bill){
		this.holder = holder;
		this.bill = bill;
	}

	@Override
	public void onClick(View v) {
		// Sets the full Price, not the remaining Price minus Completed.
		holder.numText.setText(String.valueOf(bill.Price));
	}

}
