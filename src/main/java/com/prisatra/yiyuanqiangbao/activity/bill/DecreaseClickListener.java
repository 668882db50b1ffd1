/*
 * Lowers a cart row's count by the item's step when the minus control is clicked. A Bill VipType
 * of 1, 10, 50 or 100 becomes the activity's shared vipStep, and currentCount and totalMoney are
 * captured from the row and total texts. A count at or below the step is reset to exactly the
 * step, and no request is made. Otherwise the "isfirstlogin" preference picks the route: when
 * false, the new count goes to the server and DecreaseCallback applies it; when true (the
 * default), CartManager, the text, the Bill and the total change at once.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.BillTreature;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.callback.CommonCallback;

import java.util.HashMap;

class DecreaseClickListener implements View.OnClickListener{
    final BillActivity.BillItemHolder viewHolder;
    final BillTreature.Bill bill;
    DecreaseClickListener(BillActivity.BillItemHolder viewHolder, BillTreature.Bill bill){
        this.viewHolder = viewHolder;
        this.bill = bill;
    }
    @Override
    public void onClick(View view) {
        // Other VipType values leave vipStep as the last clicked row set it.
        if (bill.VipType == 1 || bill.VipType == 10 || bill.VipType == 50 || bill.VipType == 100) {
            viewHolder.billActivity.vipStep = bill.VipType; // this row's step, as IncreaseClickListener sets it
        }
        // currentCount is captured before the fast-click check, so even a click that is skipped
        // overwrites it.
        viewHolder.billActivity.currentCount = Integer.valueOf(viewHolder.countText.getText().toString());

        // When ImageLoader.isFastClick() returns true, nothing changes except the log entry below.
        if (!ImageLoader.isFastClick()) {
            boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
            // The total is read back from its text, which must hold an integer or Integer.valueOf
            // throws.
            viewHolder.billActivity.totalMoney = Integer.valueOf(viewHolder.billActivity.moneyText
                    .getText().toString());

            // Example: step 10 with a count of 8 or 10 sets the text to 10; a count of 25 falls
            // through and decreases to 15.
            if (viewHolder.billActivity.vipStep == 10
                    && Integer.valueOf(viewHolder.countText.getText().toString()) <= 10) {
                viewHolder.countText.setText("10");
            } else if (viewHolder.billActivity.vipStep == 1
                    && Integer.valueOf(viewHolder.countText.getText().toString()) <= 1) {
                viewHolder.countText.setText("1");
            } else if (viewHolder.billActivity.vipStep == 50
                    && Integer.valueOf(viewHolder.countText.getText().toString()) <= 50) {
                viewHolder.countText.setText("50");
            } else if (viewHolder.billActivity.vipStep == 100
                    && Integer.valueOf(viewHolder.countText.getText().toString()) <= 100) {
                viewHolder.countText.setText("100");
            } else {// 登录状态下 + 未登录状态下
                if (!isFirstLogin) {// 登录状态下
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("userId",
                            String.valueOf(viewHolder.billActivity.userId));
                    params.put("orderId", bill.OrderId+"");
                    params.put("token", viewHolder.billActivity.loginToken);
                    // The server gets the absolute target count, the shown count minus vipStep,
                    // while the text itself is changed only by DecreaseCallback.
                    params.put("count", String.valueOf(Integer
                            .valueOf(viewHolder.countText.getText().toString())
                            - viewHolder.billActivity.vipStep));
                    CommonCallback itemCallback = new CommonCallback(YiYuanDuoBaoApplication.appContext);
                    itemCallback.enqueueParams("https://api.shop.example/api/Cart/UpdateCartCount", params);
                    itemCallback.setListener(new DecreaseCallback(this));
                } else {// 未登录状态下

                    CartManager cartManager = new CartManager();

                    // On the local path, the CartManager entry, the text and the Bill at the
                    // holder's position all get the same lowered count.
                    cartManager.updateCount(bill.OrderId, Integer
                            .valueOf(viewHolder.countText.getText().toString()) - viewHolder.billActivity.vipStep);
                    viewHolder.countText.setText(String.valueOf(Integer.valueOf(viewHolder.countText.getText().toString())
                            - viewHolder.billActivity.vipStep));
                    viewHolder.billActivity.bills.get(viewHolder.position)
                            .Count = Integer.valueOf(viewHolder.countText
                            .getText().toString());

                    // Example: a total of 40 with step 10 shows 30.
                    viewHolder.billActivity.moneyText
                            .setText(String.valueOf(viewHolder.billActivity.totalMoney
                                    - viewHolder.billActivity.vipStep));
                }
            }
        } else {
            // Clicks for which isFastClick returns true are only logged.
            LogUtil.log("test--", "操作过于频繁");
        }
    }
}
