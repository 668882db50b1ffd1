/*
 * Opens the main screen with a tab extra of 0, then finishes the charge result screen so it is no
 * longer on the back stack.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

class ChargeResultHomeListener implements View.OnClickListener {

    final ChargeResultActivity activity;

    ChargeResultHomeListener(ChargeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        i.putExtra("tab", 0);
        activity.startActivity(i);
        activity.finish();
    }
}
