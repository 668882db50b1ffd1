/*
 * Handles the two buttons of the kickback MoneyDialog held by GrabTreatureActivity2. The exit
 * button only dismisses the dialog. The action button opens the red packet screen or a web page
 * for the kickback's URL when the user is logged in, and sends the user to LoginActivity
 * otherwise.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.RedKickActivity;
import com.prisatra.yiyuanqiangbao.bean.GetKickback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.MoneyDialog;

class KickbackDialogListener implements MoneyDialog.MoneyActionListener{

    final GrabTreatureActivity2 activity;
    final GetKickback.Data data;

    KickbackDialogListener(GrabTreatureActivity2 activity, GetKickback.Data data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onExit() {
        activity.kickbackDialog.dismiss();
    }

    @Override
    public void onNow() {
        // isfirstlogin defaults to true, so an absent flag is treated as not logged in.
        if (!PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext,"isfirstlogin",true)) {
            //用户已登录
            if (data.Url.length()==1){
                if (data.Url.equals("0")) {
                    //跳转到红包界面
                    Intent redPacketIntent=new Intent(activity,RedKickActivity.class);
                    activity.startActivity(redPacketIntent);
                }
            }
            else{
                //跳转到webView
                Intent webIntent=new Intent(activity, TreatureActivity_Activity.class);
                webIntent.putExtra("title", data.Title);
                webIntent.putExtra("webUrl",data.Url);
                activity.startActivity(webIntent);
            }
            // The dialog is dismissed after either branch, even when no screen was opened.
            activity.kickbackDialog.dismiss();
        }
        else {
            //登录
            GrabTreatureActivity2.kickbackShown=true;
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("mustfirstlogin", true);
            activity.startActivity(intent);
        }
    }
}
