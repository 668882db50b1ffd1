/*
 * Toggles a bill row's checked state while BillActivity is in edit mode. It keeps the row's check
 * icon, the selectedBills list, the selectedCount counter and the delete-tip text in step. Outside
 * edit mode a click has no effect.
 */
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
		BillTreature.Bill currentBill = controller.billActivity.bills.get(pisition);
		if (controller.billActivity.editMode) {
			if (controller.billActivity.bills.get(pisition).isChecked == true) {
				controller.billActivity.bills.get(pisition).setIsChecked(false);
				// After a select-all, selectedCount is first reset to the size of the selection
				// list, read before this bill is removed. The decrement further down then lowers
				// it by one, so 5 selected through select-all becomes 5 and then 4.
				if (controller.billActivity.allSelected) {
					controller.billActivity.selectedCount = controller.billActivity.selectedBills.size();
				}
				controller.billActivity.allSelected = false;
				if (controller.billActivity.selectedBills.contains(currentBill)) {
					controller.billActivity.selectedBills.remove(currentBill);
				}
				((ImageView) view.findViewById(R.id.iv_bill_listselect))
					.setImageDrawable(controller.billActivity.getResources().getDrawable(
							R.mipmap.selectgray));
			} else {
				// Checking a row sets the select-all icon to gray but leaves the allSelected flag
				// as it is.
				controller.billActivity.bills.get(pisition).setIsChecked(true);
				((ImageView) controller.billActivity.allSelectLayout.findViewById(R.id.iv_bill_allselect))
						.setImageDrawable(controller.billActivity.getResources()
								.getDrawable(R.mipmap.selectgray));
				((ImageView) view.findViewById(R.id.iv_bill_listselect))
					.setImageDrawable(controller.billActivity.getResources().getDrawable(
							R.mipmap.selectred));
				controller.billActivity.selectedBills.add(controller.billActivity.bills
						.get(pisition));
			}
			// isChecked was flipped just above, so the count moves in the same direction as the
			// toggle.
			if (currentBill.isChecked) {
				controller.billActivity.selectedCount++;
			} else {
				controller.billActivity.selectedCount--;
			}

			// A count of zero or below shows the select-all label instead of a count.
			if (controller.billActivity.selectedCount > 0) {
				controller.billActivity.deleteTipText.setText("共选中"
						+ controller.billActivity.selectedCount + "件商品");
			} else {
				controller.billActivity.deleteTipText.setText("全选");
			}
		}
	}
}
