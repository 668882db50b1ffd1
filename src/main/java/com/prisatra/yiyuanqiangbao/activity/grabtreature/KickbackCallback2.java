/*
 * Handles the kickback response: when it succeeded, Url and Title are copied into the activity's
 * kickbackData for LoginResultReceiver to use later, and whether the dialog is shown depends on
 * the Url.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.bean.GetKickback;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class KickbackCallback2 implements DataCallback<GetKickback> {
    final GrabTreatureActivity activity;

    KickbackCallback2(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetKickback o) {
        if (o != null && o.Result && o.Code == 1) {
            if (o.Data != null) {
                activity.kickbackData.Url = o.Data.Url;
                activity.kickbackData.Title = o.Data.Title;
                if (!TextUtils.isEmpty(o.Data.Url)) {
                    // A Url longer than one character shows the dialog only once per Id: with 7
                    // stored under "activity_id", Id 7 shows nothing, while Id 8 shows the dialog
                    // and then stores 8.
                    if (o.Data.Url.length() > 1) {
                        if (PrefsUtil.get(YiYuanDuoBaoApplication.appContext,
                                "activity_id", -1) != o.Data.Id) {
                            activity.showKickbackDialog(o.Data);
                        }
                        PrefsUtil.put(YiYuanDuoBaoApplication.appContext,
                                "activity_id", o.Data.Id);
                    } else if (o.Data.Url.length() == 1 && GrabTreatureActivity.showKickback) {
                        activity.showKickbackDialog(o.Data);
                    }
                }

            }
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
