/*
 * Broadcast receiver for the item screen: the refresh action reloads the item list from the
 * current address, and the login action completes a kickback request that was sent through login.
 * Both actions are checked separately, not as alternatives.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.RedKickActivity;

class LoginResultReceiver extends BroadcastReceiver {
    final GrabTreatureActivity activity;

    LoginResultReceiver(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        String action = intent.getAction();
        if (action.equals(GrabTreatureActivity.refreshAction)) {
            activity.loadOrderList(activity.currentUrl);
        }
        if (action.equals(LoginActivity.loginAction)) {
            // isRefreshing is set by KickbackDialogListener2 before it opens the login screen; the
            // Url is read from kickbackData, which KickbackCallback2 filled.
            if (GrabTreatureActivity.isRefreshing && activity.kickbackDialog != null) {
                activity.kickbackDialog.dismiss();
                // Same routing as the dialog button: "0" opens RedKickActivity and longer values
                // open the web page; an empty or other one-character Url only dismisses the
                // dialog.
                if (activity.kickbackData.Url.length() == 1) {
                    if (activity.kickbackData.Url.equals("0")) {
                        Intent targetIntent = new Intent(activity, RedKickActivity.class);
                        activity.startActivity(targetIntent);
                    }
                } else if (activity.kickbackData.Url.length() > 1) {
                    Intent targetIntent = new Intent(activity, TreatureActivity_Activity.class);
                    targetIntent.putExtra("title", activity.kickbackData.Title);
                    targetIntent.putExtra("webUrl", activity.kickbackData.Url);
                    activity.startActivity(targetIntent);
                }
            }
        }
    }
}
