/*
 * Forwards each finished edit of the watched field to its owning EditTextWithDel by calling
 * onTextEdited after every change; the before-change and during-change callbacks do nothing.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容变化处理器
 * 输入框内容变化后通知输入框
 * @see EditTextWithDel#onTextEdited()
 */
class ClearButtonWatcher implements TextWatcher {

	final EditTextWithDel editText;
	ClearButtonWatcher(EditTextWithDel text) {
		this.editText = text;
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable theEditable) {
		editText.onTextEdited();
	}
}
