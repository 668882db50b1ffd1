/*
 * Handles the reply to an add-to-cart request. On success it stores the returned Data under the
 * "cartCount" preference and then broadcasts MainActivity.ADD_BILL_ACTION. On failure it shows a
 * toast asking the user to check the network and add again.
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

final class CartAddCallback implements DataCallback<Common> {

    final Context context;

    CartAddCallback(Context callerContext) {
        context = callerContext;
    }

    @Override
    public void onSuccess(Common result) {
        PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "cartCount", result.Data);
        Intent intent = new Intent(MainActivity.ADD_BILL_ACTION);
        // The store call runs before the broadcast is sent, and the broadcast goes through the
        // caller's context, so that context must still be usable.
        context.sendBroadcast(intent);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtil.show(YiYuanDuoBaoApplication.appContext, "添加失败，请检查网络，重新加入");
    }
}
