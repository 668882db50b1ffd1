/*
 * Keeps one payment-type row highlighted. The previously selected icon turns gray, the clicked
 * row's icon turns red and becomes the new selectedIcon, and the chosen type's Id is cached as
 * activity.payType.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.prisatra.yiyuanqiangbao.R;

class PayTypeClickListener implements AdapterView.OnItemClickListener {

	private final PayTypeCallback parent;

	PayTypeClickListener(PayTypeCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// 选中状态切换图片
		ImageView faverite = (ImageView) view
				.findViewById(R.id.iv_paytype_select);
		// selectedIcon must already point at an ImageView before the first click, or this call
		// fails.
		parent.activity.selectedIcon.setImageResource(R.mipmap.selectgray);
		faverite.setImageResource(R.mipmap.selectred);
		parent.activity.selectedIcon = faverite;
		// 缓存点击项
		parent.activity.payType = parent.activity.payTypes.get(position).Id;
	}
}
