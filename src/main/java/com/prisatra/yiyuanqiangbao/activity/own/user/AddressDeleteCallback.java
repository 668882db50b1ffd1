/*
 * Handles the server reply to an address delete started by AddressDeleteDialogListener, reaching
 * the owning activity through that listener.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class AddressDeleteCallback implements DataCallback<com.prisatra.yiyuanqiangbao.bean.Common> {

    final AddressDeleteDialogListener parent;

    AddressDeleteCallback(AddressDeleteDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(com.prisatra.yiyuanqiangbao.bean.Common data) {
        // Success needs both Result true and Code 1. The ACTION_REMOVE broadcast then goes out
        // before the screen closes, and any other reply leaves the screen open for a retry.
        if (data.Result && data.Code == 1) {
            ToastUtil.show(parent.activity, "删除成功");
            Intent intent = new Intent(AddUserAddressActivity.ACTION_REMOVE);
            parent.activity.sendBroadcast(intent);
            parent.activity.finish();
        } else {
            ToastUtil.show(parent.activity, "未删除成功，请重试");
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(parent.activity.getApplicationContext(), message);
    }
}
