/*
 * Click listener that GrabRecordViewHolder attaches once to each row's detail text, holding that
 * holder.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;

class GrabRecordDetailClickListener implements View.OnClickListener{
	final GrabRecordViewHolder holder;
	
	GrabRecordDetailClickListener(GrabRecordViewHolder holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

	}

}
