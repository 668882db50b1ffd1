/*
 * Flips AddUserAddressActivity's isDefault flag on each click and sets defaultIcon to the on or
 * off image, so the icon matches the new flag value.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;

import com.prisatra.yiyuanqiangbao.R;

class ToggleClickListener implements View.OnClickListener {
    final AddUserAddressActivity activity;

    ToggleClickListener(AddUserAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A default-on flag turns off and shows the off image; the branch below does the opposite.
        if (activity.isDefault) {
            activity.isDefault = false;
            activity.defaultIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.off));
        } else {
            activity.isDefault = true;
            activity.defaultIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.on));
        }
    }
}
