/*
 * Handles the reply listing the user's pending numbers on the item detail screen. On success it
 * joins them into one string, saves it on the activity and shows it in the ad popup; errors become
 * a toast.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.QBaoNum;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class QBaoNumCallback2 implements DataCallback<QBaoNum> {
private final TreatureDetailActivity activity;

QBaoNumCallback2(TreatureDetailActivity activity) {
    this.activity = activity;
}

@Override
public void onSuccess(QBaoNum result) {
    if (result.Result && result.Code == 1) {
        StringBuilder pendingNumBuilder = new StringBuilder();
        // Each number is followed by a space, e.g. [1001, 1002] gives "1001 1002 ".
        for (int i = 0; i < result.Data.size(); i++) {
            pendingNumBuilder.append(result.Data.get(i) + " ");
        }
        activity.pendingInfo = pendingNumBuilder.toString();
        activity.adPopup.setQbaoNum(activity.pendingInfo);
        activity.adPopup.show();
    }
}

@Override
public void onError(String error) {
    ToastUtil.show(activity.getApplicationContext(), error);
}
}
