/*
 * Opens address confirmation for a tapped prize row, reading the order id from prizeInfos at the
 * row's position.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PrizeItemClickListener implements AdapterView.OnItemClickListener {
	final PrizeRecordActivity activity;
	
	PrizeItemClickListener(PrizeRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ConfirmAddressActivity2.class);
		// position must be a valid index into prizeInfos, so the list must match the adapter's
		// rows.
		intent.putExtra("orderid", activity.prizeInfos.get(position).OrderId);
		activity.startActivity(intent);
	}
}
