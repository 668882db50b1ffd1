/*
 * Appends received sling entries to activity.slingInfos and posts message 1 to slingHandler one
 * second later. Errors are ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.Sling;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;

/**
 * Sling 数据回调
 *
 */

class SlingCallback implements DataCallback<Sling> {
    TreatureDetailActivity activity;

    SlingCallback(TreatureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sling object) {
        // Only a non-null response with Result true, Code 1 and non-null Data is used; anything
        // else is dropped without notice.
        if (object != null && object.Result && object.Code == 1 && object
                .Data != null) {
            activity.slingInfos.addAll(object.Data);
            activity.slingHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onError(String errorMsg) {

    }
}
