/*
 * Click listener for the plus button of in-progress grab records; each click writes one fixed
 * entry through LogUtil.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;

import com.prisatra.yiyuanqiangbao.util.LogUtil;

class GrabRecordAddClickListener implements View.OnClickListener{
	final GrabRecordViewHolder holder;

	GrabRecordAddClickListener(GrabRecordViewHolder holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		LogUtil.log("111111", "追加成功");
	}

}
