/*
 * Button handler for the kickback dialog: the exit button dismisses it, while the action button
 * either navigates or, while the "isfirstlogin" preference is still true (its default), sends the
 * user to login first.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.RedKickActivity;
import com.prisatra.yiyuanqiangbao.bean.GetKickback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.MoneyDialog;

class KickbackDialogListener2 implements MoneyDialog.MoneyActionListener {
    final GrabTreatureActivity activity;
    final GetKickback.Data data;

    KickbackDialogListener2(GrabTreatureActivity activity, GetKickback.Data data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onExit() {
        activity.kickbackDialog.dismiss();
    }

    @Override
    public void onNow() {
        // With "isfirstlogin" false, the Url picks the target: "0" opens RedKickActivity, any
        // other single character opens nothing, and longer or empty values open the web page; the
        // dialog is dismissed in every case.
        if (!PrefsUtil.get(YiYuanDuoBaoApplication.appContext,
                "isfirstlogin", true)) {
            if (data.Url.length() == 1) {
                if (data.Url.equals("0")) {
                    Intent intent = new Intent(activity, RedKickActivity.class);
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity, TreatureActivity_Activity.class);
                intent.putExtra("title", data.Title);
                intent.putExtra("webUrl", data.Url);
                activity.startActivity(intent);
            }
            activity.kickbackDialog.dismiss();
        } else {
            // Here the dialog stays open; isRefreshing tells LoginResultReceiver to dismiss it and
            // navigate once the login broadcast arrives.
            GrabTreatureActivity.isRefreshing = true;
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("mustfirstlogin", true);
            activity.startActivity(intent);
        }
    }
}
