/*
 * Recolours a cart row's controls whenever its count text changes, comparing the typed number with
 * the item's remaining quantity, Price minus Completed. At or above that remainder, the total
 * button gets the solid red background with white text and the plus control turns gray. Below it,
 * the outlined red style returns, and the minus control turns gray once the count is at or under
 * the activity's vipStep. Only onTextChanged does any work; the other two TextWatcher hooks are
 * empty.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.text.Editable;
import android.text.TextWatcher;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.BillTreature;

class BillCountWatcher implements TextWatcher {

	final BillActivity.BillItemHolder viewHolder;
	final BillTreature.Bill bill;

	BillCountWatcher(BillActivity.BillItemHolder viewHolder, BillTreature.Bill bill) {
		this.viewHolder = viewHolder;
		this.bill = bill;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text, as while the user clears the field, is ignored so Integer.valueOf never sees
		// an empty string.
		if (s.length() == 0) {
			return;
		}
		// Example: Price 100 and Completed 70 leave 30, so a count of 30 or more takes the
		// sold-out styling branch.
		if (Integer.valueOf(s.toString()) >= bill.Price
				- bill.Completed) {
			viewHolder.totalText
					.setBackgroundDrawable(viewHolder.billActivity
							.getResources().getDrawable(
									R.drawable.circleround_solidred));
			viewHolder.totalText.setTextColor(viewHolder.billActivity
					.getResources().getColor(R.color.white));
			viewHolder.plusText.setTextColor(viewHolder.billActivity
					.getResources().getColor(R.color.gray));
			viewHolder.reduceText.setTextColor(viewHolder.billActivity
					.getResources().getColor(R.color.black));
		} else {
			viewHolder.totalText
					.setBackgroundDrawable(viewHolder.billActivity
							.getResources().getDrawable(
									R.drawable.circleround_red));
			viewHolder.totalText.setTextColor(viewHolder.billActivity
					.getResources().getColor(R.color.commonRed));
			viewHolder.plusText.setTextColor(viewHolder.billActivity
					.getResources().getColor(R.color.black));
			viewHolder.reduceText.setTextColor(viewHolder.billActivity
					.getResources().getColor(R.color.black));

			// With vipStep 10, a count of 10 grays the minus control, matching
			// DecreaseClickListener, which never lowers a step-10 row below 10.
			if (Integer.valueOf(s.toString()) <= viewHolder.billActivity.vipStep) {
				viewHolder.reduceText.setTextColor(viewHolder.billActivity
						.getResources().getColor(R.color.gray));
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
