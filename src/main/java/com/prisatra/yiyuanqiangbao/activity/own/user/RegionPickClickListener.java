/*
 * Starts ShengShiQuActivity from AddUserAddressActivity for a result with request code 1101, which
 * the activity uses to recognise the reply. It replaces the default transition with the
 * dialog_enter animation.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.user.select_shengshiqu.ShengShiQuActivity;

class RegionPickClickListener implements View.OnClickListener {
    final AddUserAddressActivity activity;

    RegionPickClickListener(AddUserAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShengShiQuActivity.class);
        activity.startActivityForResult(intent, 1101);
        // Must come right after the start call to take effect; the 0 means the current screen gets
        // no exit animation.
        activity.overridePendingTransition(R.anim.dialog_enter, 0);
    }
}
