/*
 * Handles the reply to an address save built by AddressSaveClickListener, choosing the toast by
 * whether the activity is adding or editing.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class AddressSaveCallback implements DataCallback<com.prisatra.yiyuanqiangbao.bean.Common> {

    final AddressSaveClickListener parent;

    AddressSaveCallback(AddressSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(com.prisatra.yiyuanqiangbao.bean.Common data) {
        // Only Result true with Code 1 counts as saved, and the screen then closes in both modes;
        // any other reply keeps it open.
        if (data.Result && data.Code == 1) {
            if (parent.activity.isAdd) {
                ToastUtil.show(parent.activity, "保存成功");
                // When adding, ACTION_DELETE is broadcast only if the activity's confirmAdd is
                // set. When editing, it depends on the isDefault captured in the listener, not on
                // the activity's current flag.
                if (parent.activity.confirmAdd) {
                    Intent intent = new Intent(AddUserAddressActivity.ACTION_DELETE);
                    parent.activity.sendBroadcast(intent);
                }
            } else {
                ToastUtil.show(parent.activity, "修改成功");
                if (parent.isDefault) {
                    Intent intent = new Intent(AddUserAddressActivity.ACTION_DELETE);
                    parent.activity.sendBroadcast(intent);
                }
            }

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
