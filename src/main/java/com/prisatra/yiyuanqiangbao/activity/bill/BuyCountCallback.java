/*
 * Applies an accepted cart-count change from the server to one row. On a reply with Result true
 * and Code 1, it shows newCount and moves the total by newCount minus oldCount; on error, it
 * toasts the message.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class BuyCountCallback implements DataCallback<Common> {
    final BillActivity.BillItemHolder viewHolder;
    final int newCount;
    /**
     * Example: oldCount 5, newCount 8 and totalMoney 20 show 23; a reply that is not accepted
     * leaves both texts unchanged.
     */
    final int oldCount;

    BuyCountCallback(BillActivity.BillItemHolder viewHolder, int newCount, int oldCount) {
        this.viewHolder = viewHolder;
        this.newCount = newCount;
        this.oldCount = oldCount;
    }

    @Override
    public void onSuccess(Common result) {

        if (result.Result && result.Code == 1) {
            viewHolder.countText.setText(String.valueOf(newCount));
            // Locks only this callback object, so it does not order updates made by other callback
            // instances.
            synchronized (this) {
                viewHolder.billActivity.moneyText
                        .setText(String.valueOf(viewHolder.billActivity.totalMoney
                                + newCount
                                - oldCount));
            }

        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(viewHolder.billActivity.getApplicationContext(), msg);
    }
}
