/*
 * Reacts to the login broadcast while the kickback dialog has been shown. It dismisses the dialog
 * and opens the kickback target that KickbackCallback saved.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.RedKickActivity;

class LoginStatusReceiver extends BroadcastReceiver {
    private final GrabTreatureActivity2 activity;

    LoginStatusReceiver(GrabTreatureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(GrabTreatureActivity2.refreshAction)) {
        }
        // Acts only for loginAction, and only while the static kickbackShown flag is set.
        if (action.equals(LoginActivity.loginAction) && GrabTreatureActivity2.kickbackShown) {
            if (activity.kickbackDialog != null) {
                activity.kickbackDialog.dismiss();
                // A one-character URL of "0" opens RedKickActivity, and any other single character
                // opens nothing. A longer URL opens as a web page with the saved title.
                if (activity.kickbackData.Url.length() == 1) {
                    if (activity.kickbackData.Url.equals("0")) {
                        Intent intentKick = new Intent(activity, RedKickActivity.class);
                        activity.startActivity(intentKick);
                    }
                } else if (activity.kickbackData.Url.length() > 1) {
                    Intent intentUrl = new Intent(activity, TreatureActivity_Activity.class);
                    intentUrl.putExtra("title", activity.kickbackData.Title);
                    intentUrl.putExtra("webUrl", activity.kickbackData.Url);
                    activity.startActivity(intentUrl);
                }
            }
        }
    }
}
