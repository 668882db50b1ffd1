/*
 * Corrects numberInput when the soft keyboard's Done action fires. It hides the keyboard, then
 * clamps the typed number into the range minValue to pendingCount, and fills in minValue when the
 * field is empty.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 输入完成时校正数量
 *
 */
class AmountEditorListener implements TextView.OnEditorActionListener {
    TreatureDetailActivity activity;
    int minValue;

    AmountEditorListener(TreatureDetailActivity activity, int minValue) {
        this.activity = activity;
        this.minValue = minValue;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE, so other actions leave the field untouched. The hide
        // flag 2 is HIDE_NOT_ALWAYS.
        if (actionId == 6) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            2);//自动隐藏键盘
            if (!TextUtils.isEmpty(activity.numberInput.getText().toString())) {
                // The upper check parses as long, so an over-long value above pendingCount is
                // capped before the Integer parse below runs.
                if (Long.valueOf(activity.numberInput.getText().toString()) > activity.pendingCount) {
                    activity.numberInput.setText(activity.pendingCount + "");
                } else if (Integer.valueOf(activity.numberInput.getText().toString()) < minValue) {
                    activity.numberInput.setText(minValue + "");
                }
            } else {
                activity.numberInput.setText(minValue +
                        "");//为空，设置默认值
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs.
        return false;
    }
}
