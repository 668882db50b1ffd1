/*
 * Click listener that calls finish() on the UserCenterActivity2 it holds, closing that screen when
 * the attached view is tapped.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final UserCenterActivity2 activity;

    BackClickListener2(UserCenterActivity2 usercenteractivity2) {
        activity = usercenteractivity2;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
