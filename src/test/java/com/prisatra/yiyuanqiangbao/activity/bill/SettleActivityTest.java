/*
 * Pays for the seeded user's server cart through SettleActivity. Each part of the test first puts
 * a period in the cart with CartManager.addToCart and waits for the cart count in the prefs. It
 * then opens the screen on a chosen pay-type row, taps pay, and checks the server's balance and
 * share count through auth. Alipay leaves the balance as it was, the coin balance takes one coin
 * per share and assigns one share, and an order larger than the balance is refused. The cart is
 * emptied at both ends so that other tests find it clean.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.bean.Cart;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Settling the server cart (SettleActivity): pay types, Alipay through its stand-in, the coin balance. */
@RunWith(RobolectricTestRunner.class)
public class SettleActivityTest {

	/**
	 * Form fields userid and token, set after sign-in, which balance() and snatchCount() send with
	 * their requests.
	 */
	private String auth;

	private void putInCart(int orderId, int goodsId, int count) {
		Cart cart = new Cart();
		cart.orderId = orderId;
		cart.goodsId = goodsId;
		cart.count = count;
		ArrayList<Cart> carts = new ArrayList<>();
		carts.add(cart);
		// Set to -1 first so that the wait below ends only on the count from this addition, not on
		// a value left in the prefs.
		PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "cartCount", -1);
		CartManager.addToCart(YiYuanDuoBaoApplication.appContext, carts);
		Server.await(() -> PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "cartCount", -1) > 0);
	}

	private int balance() throws Exception {
		return Server.ask("http://api.shop.example/api/user/UserBanlance", auth).getJSONObject("Data")
				.getInt("UserBalance");
	}

	/** How many shares of the period the user holds, as the server's period detail says. */
	private int snatchCount(int orderId) throws Exception {
		return Server.ask("http://api.shop.example/api/order/orderdetail", auth + "&orderid=" + orderId)
				.getJSONObject("Data").getInt("SnatchCount");
	}

	/**
	 * Waits until the pay types are listed and the total is shown, lays the rows out, then clicks
	 * the chosen row as the user would.
	 */
	private SettleActivity openSettle(int payTypeRow) {
		SettleActivity settle = Robolectric.buildActivity(SettleActivity.class).setup().get();
		ListView payTypes = (ListView) settle.findViewById(R.id.lv_settle_paytype);
		Server.await(() -> payTypes.getAdapter() != null
				&& ((TextView) settle.findViewById(R.id.tv_settle_total)).length() > 0);
		shadowOf(payTypes).populateItems();
		payTypes.performItemClick(payTypes.getChildAt(payTypeRow), payTypeRow, payTypeRow);
		return settle;
	}

	@Test
	public void alipayStaysUnpaidTheBalancePaysAndTooLittleBalanceIsRefused() throws Exception {
		BillActivityTest.emptyServerCart();
		int userId = Server.signIn(BillActivityTest.PHONE);
		auth = "userid=" + userId + "&token=" + PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", "");
		// One share of order 11, priced one coin since the total below reads 1.
		putInCart(11, 1, 1);
		// The cart was emptied just before, so its first line is the one added here.
		int orderId = Server.ask("http://api.shop.example/api/cart/GetCartList", auth).getJSONArray("Data")
				.getJSONObject(0).getInt("OrderId");
		// Start values for the checks after each payment.
		int snatched = snatchCount(orderId);
		int balance = balance();

		// the pay types; Alipay signs the order with the server's key, its stand-in answers unpaid
		SettleActivity settle = openSettle(1);
		ListView payTypes = (ListView) settle.findViewById(R.id.lv_settle_paytype);
		// Three pay types, with the coin balance at row 0 and Alipay at row 1.
		assertEquals(3, payTypes.getAdapter().getCount());
		assertEquals("支付宝", ((TextView) payTypes.getChildAt(1).findViewById(R.id.tv_paytype_name)).getText());
		assertEquals("共1件商品，合计：1抢宝币",
				((TextView) settle.findViewById(R.id.tv_settle_total)).getText().toString());
		settle.findViewById(R.id.btn_settle_pay).performClick();
		// The failure shows only as a toast, so the wait is on the toast's text.
		Server.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(-2, settle.resumeState);
		assertFalse(settle.isFinishing());
		// The balance the server reports after the Alipay attempt matches the start value.
		assertEquals(balance, balance());

		// the coin balance pays: a number of the period assigned, the balance falls, the result page follows
		payTypes.performItemClick(payTypes.getChildAt(0), 0, 0);
		settle.findViewById(R.id.btn_settle_pay).performClick();
		// A paid order closes the screen, so the wait is on isFinishing.
		Server.await(settle::isFinishing);
		Intent result = shadowOf(settle).getNextStartedActivity();
		assertEquals(SettleResultActivity2.class.getName(), result.getComponent().getClassName());
		assertEquals(balance - 1, balance());
		// One coin paid for one share.
		assertEquals(snatched + 1, snatchCount(orderId));
		SettleResultActivity2 page = Robolectric.buildActivity(SettleResultActivity2.class, result).setup().get();
		// The result page loads a URL that ends with the out_trade_no passed to it in the Intent
		// extra.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()
				.endsWith("out_trade_no=" + result.getStringExtra("out_trade_no")));

		// more than the balance: the server refuses, nothing is paid and the screen stays
		putInCart(18, 8, 1000);
		SettleActivity tooMuch = openSettle(0);
		tooMuch.findViewById(R.id.btn_settle_pay).performClick();
		// A refusal leaves the screen open, so there is no condition to await, only a fixed wait.
		Server.settle(1500);
		assertFalse(tooMuch.isFinishing());
		assertNull(shadowOf(tooMuch).getNextStartedActivity());
		// The balance is still the value after the single paid share, so nothing was taken for the
		// refused order.
		assertEquals(balance - 1, balance());
		// Empties the cart again so that the refused order does not stay for the next test.
		BillActivityTest.emptyServerCart();
	}
}
