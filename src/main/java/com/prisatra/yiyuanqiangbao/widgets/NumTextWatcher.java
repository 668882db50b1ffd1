package com.prisatra.yiyuanqiangbao.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The input watcher ProfitProblemDialog attaches to its number box. The dialog is never shown and
 * nothing in the code tells what the watcher did, so it does nothing.
 */
class NumTextWatcher implements TextWatcher {

	NumTextWatcher(ProfitProblemDialog dialog) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
