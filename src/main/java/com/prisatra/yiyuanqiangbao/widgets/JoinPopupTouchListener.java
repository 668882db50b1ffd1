/*
 * Dismisses the join popup when a touch is released above the top edge of its inner panel, so that
 * strip acts as the outside of the popup.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.view.MotionEvent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;

/**
 * 参与购买弹框点击事件处理器
 * 若点击在弹框区域外，则弹框消失
 */
class JoinPopupTouchListener implements View.OnTouchListener {
	final JoinPopupWindow popup;
	
	JoinPopupTouchListener(JoinPopupWindow popupWindow) {
		this.popup = popupWindow;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int height = popup.contentView.findViewById(
				R.id.ll_join_popup).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		// Returning true for every action consumes the event, so the content view's own touch
		// handling never runs.
		return true;
	}
}
