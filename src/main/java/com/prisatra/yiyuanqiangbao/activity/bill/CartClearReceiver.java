/*
 * Empties the cart screen when a broadcast with OwnActivity.exitAction arrives. It hides the bill
 * content, shows the empty layout and clears bills; only when an adapter exists does it also clear
 * selectedBills and refresh the list. Broadcasts with any other action are ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.own.OwnActivity;

class CartClearReceiver extends BroadcastReceiver {

	final BillActivity activity;

	CartClearReceiver(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(OwnActivity.exitAction)) {
			activity.billContentLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.bills.clear();
			if (activity.adapter!= null) {
				activity.selectedBills.clear();
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

}
