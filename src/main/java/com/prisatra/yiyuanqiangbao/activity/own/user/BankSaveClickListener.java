/*
 * Checks that the four bank fields are filled, then posts them with the stored login token and
 * user id, leaving the reply to BankSaveCallback.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.text.TextUtils;
import android.view.View;

import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import java.util.HashMap;

class BankSaveClickListener implements View.OnClickListener {

    final AddUserBankActivity activity;

    BankSaveClickListener(AddUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checks stop at the first empty field in the order name, bank, card number, mobile. At
        // most one toast shows per click, and nothing is sent until all four pass.
        if (TextUtils.isEmpty(activity.bankUsernameInput.getText().toString())) {
            ToastUtil.show(activity, "请填写姓名");
            return;
        }

        if (TextUtils.isEmpty(activity.bankNameText.getText().toString())) {
            ToastUtil.show(activity, "请填写开户行");
            return;
        }

        if (TextUtils.isEmpty(activity.bankNumberInput.getText().toString())) {
            ToastUtil.show(activity, "请填写银行卡号");
            return;
        }

        if (TextUtils.isEmpty(activity.bankMobileInput.getText().toString())) {
            ToastUtil.show(activity, "请填写手机号码");
            return;
        }

        CommonResponse request = new CommonResponse(YiYuanDuoBaoApplication.appContext);
        HashMap<String, String> params = new HashMap<>();
        // With no stored login the token is null and the user id falls back to -1; both are still
        // put into the request.
        String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        params.put("token", loginToken);
        params.put("UserId", String.valueOf(userId));

        params.put("UserName", activity.bankUsernameInput.getText().toString());
        params.put("UserMobile", activity.bankNameText.getText().toString());
        params.put("PostCode", activity.bankNumberInput.getText().toString());
        params.put("PostCode", activity.bankMobileInput.getText().toString());


        // The listener itself is passed to the callback, which reads the activity and its inputs
        // through it.
        request.setListener(new BankSaveCallback(this));
        request.enqueueParams("http://backend.example/api/user/AddOrUpdatePostAddress", params);
    }
}
