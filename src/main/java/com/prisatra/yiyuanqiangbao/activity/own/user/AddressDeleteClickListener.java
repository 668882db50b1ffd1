/*
 * Forwards a click on an address's delete control to the activity, passing the position fixed when
 * this listener was built.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;

class AddressDeleteClickListener implements View.OnClickListener {

    final AddUserAddressActivity activity;
    final int position;

    AddressDeleteClickListener(AddUserAddressActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog(position);
    }
}
