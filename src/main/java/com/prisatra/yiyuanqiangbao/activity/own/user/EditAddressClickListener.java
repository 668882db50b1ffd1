/*
 * Edit-button handler for one row of UserInfoAddressActivity's list. It copies every field of that
 * row's address into extras of an intent for AddUserAddressActivity, so the form opens filled in
 * without another request. It also forwards the activity's pick-mode flag, reached through the
 * view holder.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.AddressList;

class EditAddressClickListener implements View.OnClickListener {
    final UserInfoAddressActivity.AddressViewHolder item;
    final AddressList.Address address;

    EditAddressClickListener(UserInfoAddressActivity.AddressViewHolder item, AddressList.Address address) {
        this.item = item;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // These extra keys must match the names AddUserAddressActivity reads back.
        Intent intent = new Intent(item.activity, AddUserAddressActivity.class);
        intent.putExtra("Address", address.Address);
        intent.putExtra("City", address.City);
        intent.putExtra("IsDefault", address.IsDefault);
        intent.putExtra("IsDelete", address.IsDelete);
        intent.putExtra("PostCode", address.PostCode);
        intent.putExtra("Province", address.Province);
        intent.putExtra("District", address.District);
        intent.putExtra("UserId", address.UserId);
        intent.putExtra("UserMobile", address.UserMobile);
        intent.putExtra("UserName", address.UserName);
        intent.putExtra("Id", address.Id);
        // Forwards whether the list was opened for picking, so the edit screen knows the mode.
        intent.putExtra("confirmSelect", item.activity.isConfirmSelect);
        intent.putExtra("alipayid", address.AliPayId);
        intent.putExtra("qq", address.QQ);
        item.activity.startActivity(intent);
    }
}
