/*
 * Closes a SharePopup when a touch is released above its share panel, whose top edge is read from
 * the popup's root on every event.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.view.MotionEvent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;

class ShareTouchListener implements View.OnTouchListener {

	final SharePopup popup;
	
	
	ShareTouchListener(SharePopup sharePopup) {
		popup = sharePopup;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.root.findViewById(R.id.ll_share).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		// Every event is consumed, whether or not it closes the popup.
		return true;
	}

}
