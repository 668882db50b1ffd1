/*
 * Add-button handler for treasure rows: shows a toast, then reads where the row's image sits on
 * screen and logs its left and top coordinates.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;

import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class TreatureAddClickListener implements View.OnClickListener{
	final TreatureViewHolder holder;

	TreatureAddClickListener(TreatureViewHolder holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.show(YiYuanDuoBaoApplication.appContext, "添加成功");

		// getLocationOnScreen fills index 0 with x and index 1 with y.
		int[] position = new int[2];
		//获取ImageView在屏幕中的位置（left和top坐标）
		holder.imageView.getLocationOnScreen(position);
		LogUtil.log(this, "left:" + position[0] + "----top:" + position[1]);
	}


}
