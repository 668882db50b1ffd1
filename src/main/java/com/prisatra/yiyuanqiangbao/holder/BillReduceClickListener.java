/*
 * Minus handler for a bill row: lowers the shown amount by 10 or 1 depending on IsTen, resets it
 * to that step at the low end and copies it into Count.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.BillTreature;

class BillReduceClickListener implements View.OnClickListener{
	final BillViewHolder holder;
	final BillTreature.Bill bill;
	
	BillReduceClickListener(BillViewHolder holder, BillTreature.Bill bill){
		this.holder = holder;
		this.bill = bill;
	}

	@Override
	public void onClick(View v) {
		if(bill.IsTen==1){//每次【 -】  10   IsTen是1
			// Example: 25 becomes 15, and any value of 10 or less is reset to 10.
			if(Integer.valueOf(holder.numText.getText().toString())<=10)
			{
				holder.numText.setText("10");
			}else{
				holder.numText.setText(String.valueOf(Integer.valueOf(holder.numText.getText().toString())-10));
			}
		}
		// This is a separate if, not an else-if, so an IsTen outside 0 and 1 leaves the text as it
		// is.
		if(bill.IsTen==0){//每次【 -】  1    IsTen是 0
			if(Integer.valueOf(holder.numText.getText().toString())<=1)
			{
				holder.numText.setText("1");
			}else{
				holder.numText.setText(String.valueOf(Integer.valueOf(holder.numText.getText().toString())-1));
			}
		}
		bill.Count = Integer.valueOf(holder.numText.getText().toString());
	}

}
