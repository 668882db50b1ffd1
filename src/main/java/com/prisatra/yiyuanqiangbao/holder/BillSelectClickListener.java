/*
 * Click listener that BillViewHolder attaches to each row's select image, holding that row's
 * holder.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;

class BillSelectClickListener implements View.OnClickListener{
	final BillViewHolder holder;
	
	BillSelectClickListener(BillViewHolder holder){
		this.holder = holder;
		
	}

	@Override
	public void onClick(View v) {
		
	}

}
