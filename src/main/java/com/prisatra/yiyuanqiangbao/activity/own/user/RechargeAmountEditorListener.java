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
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow
                    (activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            if (!TextUtils.isEmpty(activity.amountInput.getText().toString())) {
                activity.totalMoney = Integer.valueOf(activity.amountInput.getText().toString());
                activity.amountInput.setTextColor(activity.getResources().getColor(R.color.commonRed));

                activity.quotaButton1.setTextColor(activity.getResources().getColor(R.color.black));
                activity.quotaButton1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

                activity.quotaButton2.setTextColor(activity.getResources().getColor(R.color.black));
                activity.quotaButton2.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

                activity.quotaButton3.setTextColor(activity.getResources().getColor(R.color.black));
                activity.quotaButton3.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

                activity.quotaButton4.setTextColor(activity.getResources().getColor(R.color.black));
                activity.quotaButton4.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

                activity.quotaButton5.setTextColor(activity.getResources().getColor(R.color.black));
                activity.quotaButton5.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_gray));

            }
            LogUtil.log("test---totalMoney:", "" + activity.totalMoney);
        }
        return false;
    }
}
