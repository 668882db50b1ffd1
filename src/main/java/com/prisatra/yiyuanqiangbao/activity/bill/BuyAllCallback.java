/*
 * Handles the server reply to the buy-all cart update sent by BuyAllClickListener. On a reply with
 * Code 1 and Result true, and while the row's remain text is not zero, it sets the activity's
 * currentCount and the Bill's Count to Price minus Completed and writes that into the count text.
 * If the row is unchecked, it also marks hasSoldOut and adds leftover to the stored total. Network
 * errors show a fixed toast.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class BuyAllCallback implements DataCallback<Common> {
    final BuyAllClickListener listener;
    /**
     * Quantity added by buying the rest, computed before the request as remaining stock minus the
     * shown count; for example, Price 50, Completed 20 and a count of 10 give 20.
     */
    final int leftover;
    BuyAllCallback(BuyAllClickListener listener, int leftover){
        this.listener = listener;
        this.leftover = leftover;
    }
    @Override
    public void onSuccess(Common result) {

        if (result.Code == 1 && result.Result) {// 满足全购条件
            // A remain text of 0 means nothing is left, so the server's message is shown instead
            // of changing the count.
            if (Integer.valueOf(listener.viewHolder.remainText.getText()
                    .toString()) != 0) {// 没有售完

                listener.viewHolder.billActivity.currentCount = listener.bill.Price
                        - listener.bill.Completed;
                listener.bill.Count = listener.viewHolder.billActivity.currentCount;
                listener.bill.setCount(listener.viewHolder.billActivity.currentCount);

                listener.viewHolder.countText
                        .setText(String.valueOf(listener.viewHolder.billActivity.currentCount));

                if (!listener.viewHolder.checked) {
                    listener.viewHolder.billActivity.hasSoldOut = true;
                    // The shown total is totalMoney as captured at click time plus leftover; for
                    // example, 40 plus 20 shows 60.
                    listener.viewHolder.billActivity.moneyText
                            .setText(String
                                    .valueOf(listener.viewHolder.billActivity.totalMoney
                                            + leftover));
                }
            } else {
                ToastUtil.show(listener.viewHolder.billActivity,
                        result.Message);
            }
        }

    }

    @Override
    public void onError(String msg) {

        ToastUtil.show(listener.viewHolder.billActivity, "网络错误");
    }
}
