package com.prisatra.yiyuanqiangbao.activity.bill;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.BillTreature;

/**
 * 清单列表项点击监听器
 *
 */
class BillItemClickListener2 implements AdapterView.OnItemClickListener {

	private final BillActivity.BillItemHolder controller;

	BillItemClickListener2(BillActivity.BillItemHolder controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pisition,
							long id) {
		BillTreature.Bill currentBill = controller.activity.bills.get(pisition);
		if (controller.activity.editMode) {
			if (controller.activity.bills.get(pisition).isChecked == true) {
				controller.activity.bills.get(pisition).setIsChecked(false);
				if (controller.activity.selectedBills.get(pisition) != null) {
					controller.activity.selectedBills.remove(pisition);
				}
				((ImageView) view.findViewById(R.id.iv_bill_listselect))
					.setImageDrawable(controller.activity.getResources().getDrawable(
							R.mipmap.selectgray));
			} else {
				controller.activity.bills.get(pisition).setIsChecked(true);
				((ImageView) controller.activity.allSelectLayout.findViewById(R.id.iv_bill_allselect))
						.setImageDrawable(controller.activity.getResources()
								.getDrawable(R.mipmap.selectgray));
				((ImageView) view.findViewById(R.id.iv_bill_listselect))
					.setImageDrawable(controller.activity.getResources().getDrawable(
							R.mipmap.selectred));
				controller.activity.selectedBills.add(controller.activity.bills
						.get(pisition));
			}
			if (currentBill.isChecked) {
				controller.activity.selectedCount++;
			} else {
				controller.activity.selectedCount--;
			}

			if (controller.activity.selectedCount > 0) {
				controller.activity.deleteTipText.setText("共选中"
						+ controller.activity.selectedCount + "件商品");
			} else {
				controller.activity.deleteTipText.setText("全选");
			}
		}
	}
}
