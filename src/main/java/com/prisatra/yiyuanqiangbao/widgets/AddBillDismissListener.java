/*
 * Closes the given AddBillPopup on any click; AddBillPopup attaches it to its cancel view.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.view.View;

class AddBillDismissListener implements View.OnClickListener {

	final AddBillPopup popup;
	AddBillDismissListener(AddBillPopup popupWindow){
		popup = popupWindow;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
