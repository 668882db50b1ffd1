/*
 * Handles the address-list reply for UserInfoAddressActivity1. A non-null reply with Code 1 and
 * Result true replaces the adapter and binds a matching row-click handler. An empty list in
 * confirm-add mode opens the add-address screen once. The loading dialog is dismissed on success
 * and on error.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.bean.AddressList;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class AddressListCallback1 implements DataCallback<AddressList> {
    final UserInfoAddressActivity1 activity;

    AddressListCallback1(UserInfoAddressActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddressList addressList) {
        if (addressList != null && addressList.Code == 1 && addressList.Result) {
            activity.adapter = activity.new AddressAdapter(addressList.Data);
            activity.addressListView.setAdapter(activity.adapter);
            // No empty-state layout is toggled here; an empty list only matters in confirm-add
            // mode.
            if (addressList.Data.size() == 0) {
                //直接点击“收货地址变更”时，无地址则打开添加地址窗口
                if (activity.isConfirmAdd) {
                    Intent intent = new Intent(activity, AddUserAddressActivity.class);
                    intent.putExtra("confirmAdd", activity.isConfirmAdd);
                    intent.putExtra("isAdd", activity.isAddMode);
                    activity.startActivity(intent);
                    // Reset so that later empty reloads do not launch the add screen again.
                    activity.isConfirmAdd = false;
                }
            }

            // A new listener on each load keeps its list in step with the adapter built just
            // above.
            activity.addressListView.setOnItemClickListener(new AddressItemClickListener1(this, addressList));
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
        activity.loadingDialog.dismiss();
    }
}
