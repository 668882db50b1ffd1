/*
 * Closes the join popup when the view this listener is attached to is clicked, by dismissing the
 * stored JoinPopupWindow.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.view.View;

/**
 * 参与购买窗口点击取消按钮事件处理器
 * 点击后关闭购买窗口
 */
class JoinPopupCancelListener implements View.OnClickListener {
	
	final JoinPopupWindow popup;

	JoinPopupCancelListener(JoinPopupWindow popupWindow) {
		this.popup = popupWindow;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
	
}
