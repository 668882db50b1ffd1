/*
 * Applies a successful server decrease for one row, started by DecreaseClickListener. On Result
 * true with Code 1, it lowers the activity's currentCount by vipStep, stores the result in the
 * Bill, shows it in the count text and shows totalMoney minus vipStep as the total. It reads
 * currentCount, vipStep and totalMoney from the shared activity, so values set at click time must
 * still hold when the reply arrives.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class DecreaseCallback implements DataCallback<Common> {
    final DecreaseClickListener listener;

    DecreaseCallback(DecreaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Common result) {
        if (result.Result && result.Code == 1) {
            // Example: currentCount 30 and vipStep 10 give 20, and a total of 50 becomes 40.
            listener.viewHolder.billActivity.currentCount -= listener.viewHolder.billActivity.vipStep;
            listener.bill.Count = listener.viewHolder.billActivity.currentCount;
            listener.bill.setCount(listener.viewHolder.billActivity.currentCount);
            listener.viewHolder.countText.setText(String.valueOf(listener.viewHolder.billActivity.currentCount));
            synchronized (this) {
                listener.viewHolder.billActivity.moneyText.setText(String
                        .valueOf(listener.viewHolder.billActivity.totalMoney
                                - listener.viewHolder.billActivity.vipStep));
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(listener.viewHolder.billActivity.getApplicationContext(), msg);
    }
}
