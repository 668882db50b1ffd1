/*
 * Simplest holder: the row view is a bare TextView made with the application context, and bindData
 * sets its text to the given string.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;

public class TextViewHolder extends BaseViewHolder<String> {

	private TextView textView;


	@Override
	public View createView() {
		textView = new TextView(YiYuanDuoBaoApplication.appContext);
		return textView;
	}

	@Override
	public void bindData(String data) {
		textView.setText(data);
	}

}
