/*
 * Click listener that finishes the ContactUs activity, returning to the screen that opened it.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

class ContactUsBackListener implements View.OnClickListener {
    final ContactUs activity;

    ContactUsBackListener(ContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
