/*
 * Sets a cart row's count to the item's whole remaining quantity, Price minus Completed, when the
 * row's buy-all control is clicked. It first reads the current total from moneyText into
 * totalMoney and computes reduceCount, the quantity this adds. When the "isfirstlogin" preference
 * is true (its default), or the count exceeds the remain text, it updates the local CartManager,
 * the row's Bill and the total at once. Otherwise it posts userId, orderId, token and the new
 * count to the cart-count endpoint and leaves the change to BuyAllCallback on success.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.view.View;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.BillTreature;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.callback.CommonCallback;

import java.util.HashMap;

class BuyAllClickListener implements View.OnClickListener{
    
    final BillActivity.BillItemHolder viewHolder;
    final BillTreature.Bill bill;
    
    BuyAllClickListener(BillActivity.BillItemHolder viewHolder, BillTreature.Bill bill){
        this.viewHolder = viewHolder;
        this.bill = bill;
    }
    
    @Override
    public void onClick(View view) {

        // Unchecked rows switch the total button to solid red with white text immediately, before
        // any reply arrives.
        if (!viewHolder.checked) {
            viewHolder.totalText
                    .setBackgroundDrawable(viewHolder.billActivity.getResources()
                            .getDrawable(R.drawable.circleround_solidred));
            viewHolder.totalText.setTextColor(viewHolder.billActivity.getResources()
                    .getColor(R.color.white));
        }

        boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        int reduceCount;

        // totalMoney is refreshed from the displayed text, so the arithmetic here and in
        // BuyAllCallback starts from what the user sees; the text must hold an integer or
        // Integer.valueOf throws.
        viewHolder.billActivity.totalMoney = Integer.valueOf(viewHolder.billActivity.moneyText
                .getText().toString());


        if (bill.Price
                - bill.Completed - Integer.valueOf(
                viewHolder.countText.getText().toString()) > 0) {// 后台库存 > 购物车库存

        }

        // Example: Price 100, Completed 40 and a count of 10 give reduceCount 50, so the total
        // rises by 50.
        reduceCount = bill.Price
                - bill.Completed - Integer.valueOf(
                viewHolder.countText.getText().toString());

        // Either condition takes the local path, and both texts must parse as integers.
        if (isFirstLogin || Integer.valueOf(
                viewHolder.countText.getText().toString()) > Integer.valueOf(viewHolder.remainText
                .getText().toString())) {

            viewHolder.countText.setText(String.valueOf(bill.Price
                    - bill.Completed));
            CartManager cartManager = new CartManager();
            cartManager.updateCount(bill.OrderId,
                    Integer.valueOf(viewHolder.countText.getText().toString()));
            // Mirrors the new count into the activity's bills list at this row's position.
            viewHolder.billActivity.bills.get(viewHolder.position).Count = Integer
                    .valueOf(viewHolder.countText.getText().toString());

            viewHolder.billActivity.moneyText.setText(String.valueOf(reduceCount
                    + viewHolder.billActivity.totalMoney));

        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId",
                    String.valueOf(viewHolder.billActivity.userId));
            params.put("orderId",
                    String.valueOf(bill.OrderId));
            params.put("token", viewHolder.billActivity.loginToken);
            // Sends the full remainder as the absolute new count, not as an increment.
            params.put("count", String.valueOf(
                    bill.Price
                            - bill.Completed));

            CommonCallback itemCallback = new CommonCallback(YiYuanDuoBaoApplication.appContext);
            itemCallback.enqueueParams("https://api.shop.example/api/Cart/UpdateCartCount", params);
            // BuyAllCallback receives reduceCount as its leftover, so the total it shows adds
            // exactly the quantity bought here.
            itemCallback.setListener(new BuyAllCallback(this, reduceCount));
        }
    }
}
