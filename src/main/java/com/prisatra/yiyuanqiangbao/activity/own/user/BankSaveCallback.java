/*
 * Handles the reply to the bank save posted by BankSaveClickListener. On success it caches the
 * bank details in preferences and closes the form.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class BankSaveCallback implements DataCallback<com.prisatra.yiyuanqiangbao.bean.Common> {

    final BankSaveClickListener parent;

    BankSaveCallback(BankSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(com.prisatra.yiyuanqiangbao.bean.Common data) {
        // Only Result true with Code 1 counts; any other reply leaves the form open with a retry
        // toast.
        if (data.Result && data.Code == 1) {

            ToastUtil.show(parent.activity, "保存成功");
            // The values are read from the inputs when the reply arrives, so edits made while the
            // request was pending are what gets stored.
            PrefsUtil.putString(parent.activity, "bankUser", parent.activity.bankUsernameInput.getText().toString());
            PrefsUtil.putString(parent.activity, "bankName", parent.activity.bankNameText.getText().toString());
            PrefsUtil.putString(parent.activity, "bankMobile", parent.activity.bankMobileInput.getText().toString());
            PrefsUtil.putString(parent.activity, "bankNumber", parent.activity.bankNumberInput.getText().toString());

            parent.activity.finish();
        } else {
            ToastUtil.show(parent.activity, "未处理成功，请重试");
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(parent.activity.getApplicationContext(), message);
    }
}
