/*
 * Click listener for a bill row's all control: puts the bill's remaining amount into numText and
 * stores it in Count.
 */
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
		// Sets the remaining amount: Price minus Completed.
		holder.numText.setText(String.valueOf(bill.Price - bill.Completed));
		// Count is parsed back from the text so it matches what is shown; for example, Price 100
		// and Completed 30 give 70.
		bill.Count = Integer.valueOf(holder.numText.getText().toString());
	}

}
