/*
 * Plus handler for a bill row: raises the shown amount by 10 or 1 depending on IsTen, caps it at
 * the remaining amount and copies it into Count.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.BillTreature;

class BillPlusClickListener implements View.OnClickListener{
	final BillViewHolder holder;
	final BillTreature.Bill bill;
	
	BillPlusClickListener(BillViewHolder holder, BillTreature.Bill bill){
		this.holder = holder;
		this.bill = bill;
	}

	@Override
	public void onClick(View v) {
		//每次【 +】  10   IsTen 是1
		if(bill.IsTen==1){
			// Example: text 95, Price 100 and Completed 0 give min(105, 100) = 100.
			holder.numText.setText(String.valueOf(Math.min(Integer.valueOf(holder.numText.getText().toString())+10, bill.Price-bill.Completed)));
		}else if(bill.IsTen==0){
			//每次【 +】  1    IsTen是0
			holder.numText.setText(String.valueOf(Math.min(Integer.valueOf(holder.numText.getText().toString())+1, bill.Price-bill.Completed)));
		}
		// Count follows the text, so an IsTen other than 0 or 1 leaves Count at the unchanged
		// shown value.
		bill.Count = Integer.valueOf(holder.numText.getText().toString());
	}

}
