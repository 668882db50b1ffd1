/*
 * Finishes a cart-count change on the BillActivity screen once the server accepts it. On Result
 * true with Code 1, it shows totalMoney minus addedCount, stores the reply's Data under the
 * "cartCount" preference, reloads the screen through initData and broadcasts
 * MainActivity.ADD_BILL_ACTION. Failures show the server message as a toast.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class CartCountCallback implements DataCallback<Common> {
    final BillActivity activity;
    final int addedCount;

    CartCountCallback(BillActivity activity, int addedCount) {
        this.activity = activity;
        this.addedCount = addedCount;
    }

    @Override
    public void onSuccess(Common result) {
        if (result.Result && result.Code == 1) {
            // Example: totalMoney 30 and addedCount 5 show 25; the text is set before initData
            // runs.
            activity.moneyText.setText(String.valueOf(activity.totalMoney - addedCount));
            PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "cartCount", result.Data);
            activity.initData();

            Intent addBillIntent = new Intent(MainActivity.ADD_BILL_ACTION);
            activity.sendBroadcast(addBillIntent);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
    }
}
