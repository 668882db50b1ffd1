/*
 * Reacts to the delete dialog: onExit posts a delete request to the address endpoint and hands the
 * reply to AddressDeleteCallback, while onConfirm only dismisses the dialog.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.DeleteDialog;

import java.util.HashMap;

class AddressDeleteDialogListener implements DeleteDialog.DeleteListener {

    final AddUserAddressActivity activity;
    final int position;
    final DeleteDialog dialog;

    AddressDeleteDialogListener(AddUserAddressActivity activity, int position, DeleteDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onExit() {
        CommonResponse request = new CommonResponse(YiYuanDuoBaoApplication.appContext);
        HashMap<String, String> params = new HashMap<>();
        // With no stored login the token is null and the user id falls back to -1; both are still
        // sent.
        String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        params.put("token", loginToken);
        params.put("UserId", String.valueOf(userId));

        // IsDelete 1 marks this call as a delete on the shared add-or-update endpoint, and the
        // position given at construction is sent as the Id.
        params.put("IsDelete", String.valueOf(1));
        params.put("Id", String.valueOf(position));

        request.setListener(new AddressDeleteCallback(this));
        request.enqueueParams("http://backend.example/api/user/AddOrUpdatePostAddress", params);
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
