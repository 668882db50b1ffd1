/*
 * Closes a PhotoPickPopup when a touch is released above its panel, whose top edge is looked up in
 * the popup's root on every event.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.view.MotionEvent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;

class PhotoOutsideTouchListener implements View.OnTouchListener {

	final PhotoPickPopup popup;

	PhotoOutsideTouchListener(PhotoPickPopup popupWindow) {
		popup = popupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.root.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Example: with the panel top at 800, a release at y 300 closes the popup, and a
			// release at y 900 does not.
			if (y < height) {
				popup.dismiss();
			}
		}
		return true;
	}

}
