/*
 * Switches LoginActivity's login button between its active and inactive backgrounds as the text
 * changes. onTextChanged sets round_button whenever characters are inserted, and afterTextChanged,
 * which runs after it, sets round_button_no when usernameEdit is empty. Example: deleting the last
 * character inserts 0 characters, so only the empty check fires and the button turns inactive.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prisatra.yiyuanqiangbao.R;

class LoginMobileWatcher implements TextWatcher {

    final  LoginActivity activity;

    LoginMobileWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count > 0) {
            activity.loginButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_button));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(activity.usernameEdit.getText().toString())) {
            activity.loginButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.round_button_no));
        }
    }

}
