/*
 * Edit-button handler for one row of UserInfoAddressActivity1's list. It puts each field of the
 * row's address into extras for AddUserAddressActivity so the edit form starts filled in. It also
 * passes that activity's pick-mode flag as confirmSelect.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.AddressList;

class EditAddressClickListener1 implements View.OnClickListener {
    final UserInfoAddressActivity1.AddressViewHolder item;
    final AddressList.Address address;

    EditAddressClickListener1(UserInfoAddressActivity1.AddressViewHolder item, AddressList.Address address) {
        this.item = item;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // The extra keys here must stay the same as those AddUserAddressActivity reads.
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
        // Tells the edit screen whether the list was opened in pick mode.
        intent.putExtra("confirmSelect", item.activity.isConfirmSelect);
        intent.putExtra("alipayid", address.AliPayId); // 支付宝ID
        intent.putExtra("qq", address.QQ); // QQ号码
        item.activity.startActivity(intent);
    }
}
