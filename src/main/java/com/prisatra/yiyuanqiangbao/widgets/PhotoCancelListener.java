/*
 * Closes the given PhotoPickPopup on any click; the popup attaches it to its cancel button.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.view.View;

class PhotoCancelListener implements View.OnClickListener {

	final PhotoPickPopup popup;

	PhotoCancelListener(PhotoPickPopup popupWindow) {
		popup = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();

	}

}
