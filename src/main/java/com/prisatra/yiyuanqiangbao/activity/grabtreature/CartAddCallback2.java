/*
 * Handles the add-to-cart response: on success it shows a toast, stores the returned Data as the
 * cart count in preferences and broadcasts MainActivity.ADD_BILL_ACTION; on failure it only shows
 * a toast asking to retry.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

final class CartAddCallback2 implements DataCallback<Common> {
    final Context context;

    CartAddCallback2(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Common o) {
        ToastUtil.show(YiYuanDuoBaoApplication.appContext, "添加成功");
        // Toast and preferences go through the application context, while the broadcast goes
        // through the context given at construction.
        PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "cartCount", o.Data);
        Intent intent = new Intent(MainActivity.ADD_BILL_ACTION);
        context.sendBroadcast(intent);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(YiYuanDuoBaoApplication.appContext, "添加失败，请检查网络，重新加入");
    }
}
