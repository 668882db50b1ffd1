/*
 * Handles the signed-in cart list response for BillActivity by writing straight into its fields.
 * It refills the bill list, recomputes the total, switches between the list and empty layouts, and
 * installs a new adapter. Finally it stores the row count as "cartCount" and broadcasts
 * ADD_BILL_ACTION so MainActivity refreshes its badge.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.bean.BillTreature;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 已登录时的清单列表（GetCartList）：与未登录时的本地清单同样显示
 */
class BillLoadCallback implements DataCallback<BillTreature> {

	final BillActivity activity;

	BillLoadCallback(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BillTreature result) {
		activity.loadingDialog.dismiss();
		// The list is cleared before the success check, so a failed or data-less response leaves
		// an empty cart on screen.
		activity.bills.clear();
		if (result.Result && result.Code == 1 && result.Data != null) {
			activity.bills.addAll(result.Data);
		}
		// Selection and total start over because the adapter below is rebuilt from scratch.
		activity.selectedBills.clear();
		activity.totalMoney = 0;
		// Total is the sum of each row's Count: rows with Count 2 and 5 give 7.
		for (int i = 0; i < activity.bills.size(); i++) {
			activity.totalMoney += activity.bills.get(i).Count;
		}
		activity.moneyText.setText(String.valueOf(activity.totalMoney));
		activity.countText.setText(String.valueOf(activity.bills.size()));

		// Non-empty: list and settle bar shown, delete bar hidden, edit toggle reset to "编辑".
		// Empty: only the empty layout, with the toggle invisible but still taking its space.
		if (activity.bills.size() != 0) {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.billContentLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.settleLayout.setVisibility(View.VISIBLE);
			activity.deleteLayout.setVisibility(View.GONE);
			activity.extendText.setVisibility(View.VISIBLE);
			activity.extendText.setText("编辑");
		} else {
			activity.billContentLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.extendText.setVisibility(View.INVISIBLE);
		}
		activity.adapter = activity.new BillAdapter(activity.bills);
		activity.listView.setAdapter(activity.adapter);

		// Stored before the broadcast so MainActivity's receiver reads the new count.
		PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "cartCount", activity.bills.size());
		activity.sendBroadcast(new Intent(MainActivity.ADD_BILL_ACTION));
	}

	@Override
	public void onError(String msg) {
		// On error the list and layouts keep their previous contents.
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity.getApplicationContext(), msg);
	}
}
