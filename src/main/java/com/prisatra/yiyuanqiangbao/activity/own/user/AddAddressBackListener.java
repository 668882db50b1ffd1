/*
 * Click handler that only finishes the add-address screen it was built with, dropping anything
 * typed there.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;

class AddAddressBackListener implements View.OnClickListener {
    final AddUserAddressActivity activity;

    AddAddressBackListener(AddUserAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
