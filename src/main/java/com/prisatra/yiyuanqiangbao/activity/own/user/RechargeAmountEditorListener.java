/*
 * Applies a custom recharge amount when the keyboard's done action is pressed. It hides the
 * keyboard and takes the typed number as the selected amount. It then shows the typed field as
 * chosen while resetting the five preset buttons.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.util.LogUtil;

class RechargeAmountEditorListener implements TextView.OnEditorActionListener {

    final RechargeCenterActivity activity;

    RechargeAmountEditorListener(RechargeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions pass through untouched, and returning false always leaves the
        // default handling of the action in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow
                    (activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // An empty field keeps the previous selectedAmount, which is still logged below. Text
            // that is not a valid int makes Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(activity.amountEdit.getText().toString())) {
                // For example, typing 30 sets selectedAmount to 30 and turns the field red. All
                // five preset buttons get black text on the gray round background, so only the
                // custom amount looks selected.
                activity.selectedAmount = Integer.valueOf(activity.amountEdit.getText().toString());
                activity.amountEdit.setTextColor(activity.getResources().getColor(R.color.commonRed));

                activity.btnCharge20.setTextColor(activity.getResources().getColor(R.color.black));
                activity.btnCharge20.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

                activity.btnCharge50.setTextColor(activity.getResources().getColor(R.color.black));
                activity.btnCharge50.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

                activity.btnCharge100.setTextColor(activity.getResources().getColor(R.color.black));
                activity.btnCharge100.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

                activity.btnCharge200.setTextColor(activity.getResources().getColor(R.color.black));
                activity.btnCharge200.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

                activity.btnCharge300.setTextColor(activity.getResources().getColor(R.color.black));
                activity.btnCharge300.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

            }
            LogUtil.log("test---totalMoney:", "" + activity.selectedAmount);
        }
        return false;
    }
}
