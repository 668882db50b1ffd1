/*
 * Handles the kickback response. It stores the link and title on the activity and decides whether
 * to show the kickback dialog.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.bean.GetKickback;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class KickbackCallback implements DataCallback<GetKickback> {
    private final GrabTreatureActivity2 activity;

    KickbackCallback(GrabTreatureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetKickback result) {
        // Only a successful result with Code 1 and non-null Data goes further. The title and URL
        // are saved even when the URL is empty.
        if (result != null && result.Result) {
            if (result.Code == 1) {
                if (result.Data != null) {
                    activity.kickbackData.Url = result.Data.Url;
                    activity.kickbackData.Title = result.Data.Title;
                    if (!TextUtils.isEmpty(result.Data.Url)) {
                        // A longer URL shows the dialog once per Id. If activity_id is stored as 5
                        // and Data.Id is 5, the dialog is skipped; if Data.Id is 7, it is shown.
                        // Either way the new Id is then stored. The lookup returns -1 while no Id
                        // has been stored yet.
                        if (result.Data.Url.length() > 1) {           // 每个活动 Id 只弹出一次
                            if (PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "activity_id", -1) != result.Data.Id) {
                                activity.showKickbackDialog(result.Data);
                            }
                            PrefsUtil.putInt(YiYuanDuoBaoApplication.appContext, "activity_id", result.Data.Id);
                        } else if (result.Data.Url.length() == 1 && GrabTreatureActivity2.kickbackEnabled) {
                            activity.showKickbackDialog(result.Data);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
    }
}
