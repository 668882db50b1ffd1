/*
 * Row-click handler for UserInfoAddressActivity's address list. When that activity was opened to
 * pick an address, the tapped row's id, name, mobile and address go back to the caller as an OK
 * result, and the list screen closes. AddressListCallback creates a new one after each successful
 * load with the list it just rendered, so positions match the adapter's rows.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.own.ConfirmAddressActivity2;
import com.prisatra.yiyuanqiangbao.bean.AddressList;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListCallback parent;
    final AddressList list;

    AddressItemClickListener(AddressListCallback parent, AddressList list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Outside pick mode, a tap on a row does nothing here.
        if (parent.activity.isConfirmSelect) {
            Intent intent = new Intent();
            intent.setClass(parent.activity, ConfirmAddressActivity2.class);
            Bundle bundle = new Bundle();
            // Each value is joined to an empty string, so a null field arrives as the text "null"
            // instead of a missing extra.
            bundle.putString("addressId", "" + list.Data.get(position).Id);
            bundle.putString("username", "" + list.Data.get(position).UserName);
            bundle.putString("userMobile", "" + list.Data.get(position).UserMobile);
            bundle.putString("userAddress", "" + list.Data.get(position).Address);
            // All four values travel in one Bundle under a single extra key, so the receiver must
            // read that key as a Bundle.
            intent.putExtra("bundle2", bundle);
            parent.activity.setResult(Activity.RESULT_OK, intent);
            parent.activity.finish();
        }
    }
}
