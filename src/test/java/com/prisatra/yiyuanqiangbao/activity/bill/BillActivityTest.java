/*
 * Drives the cart screen signed out, on CartManager's local store, and signed in, on the server
 * cart of the seeded PHONE user. In both, the total is the sum of the row counts. The tests show +
 * and - moving by the period's VIP step, a step to zero refused, and "all remaining" setting price
 * minus completed. For example, counts 1, 10 and 50 total 61, and a period priced 200 with 150
 * completed has 50 remaining. Rows are read again through row() after every change, since the
 * adapter binds them anew.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cart tab (BillActivity): the local cart signed out, the server cart signed in. */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

	/**
	 * Builds a cart period locally, with no server call. vipType sets the step by which + and -
	 * move its count.
	 */
	private static Treature.Data.TreatureList period(int orderId, String name, int price, int completed, int vipType) {
		Treature.Data.TreatureList t = new Treature.Data.TreatureList();
		t.setOrderId(orderId);
		t.setGoodsName(name);
		t.setPrice(price);
		t.setCompleted(completed);
		t.setVipType(vipType);
		return t;
	}

	/**
	 * Seeded user shared with SettleActivityTest, so both classes act on the same server cart.
	 */
	static final String PHONE = "13800000007";

	/** Empties the server cart of this class's user (left over by a run that stopped half way). */
	static void emptyServerCart() throws Exception {
		// Logs in directly over HTTP rather than through Server.signIn, so the app's prefs are
		// left as they are.
		JSONObject user = Server.ask("http://api.shop.example/api/user/login", "usermobile=" + PHONE + "&userpwd="
				+ AliasUtil.encode("123456")).getJSONObject("Data");
		String auth = "userid=" + user.getInt("UserId") + "&token=" + user.getString("loginToken");
		JSONArray lines = Server.ask("http://api.shop.example/api/cart/GetCartList", auth).getJSONArray("Data");
		StringBuilder ids = new StringBuilder("0");
		for (int i = 0; i < lines.length(); i++) {
			ids.append(',').append(lines.getJSONObject(i).getInt("OrderId"));
		}
		Server.ask("http://api.shop.example/api/cart/CartListDelte", auth + "&orderidstr=" + ids);
	}

	/** Clicks a row's view; the step buttons refuse clicks closer than half a second apart. */
	private static void click(View row, int id) throws InterruptedException {
		// 550 ms keeps every click past the half-second guard, even when the previous click came
		// from another helper.
		Thread.sleep(550);
		row.findViewById(id).performClick();
	}

	private static View row(BillActivity bill, int position) {
		ListView list = (ListView) bill.findViewById(R.id.pl_content);
		// Makes the ListView lay out its rows now, so getChildAt returns a freshly bound row. This
		// equals the adapter position only while the list starts at its first row.
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	@Test
	public void signedOutTheLocalCartCountsSelectsDeletesAndSendsToLogin() throws Exception {
		// Local cart has one-step, ten-step and fifty-step periods, with 260, 50 and 500 shares
		// remaining.
		CartManager.addTreature(period(11, "智能手机", 300, 40, 1), 1);
		CartManager.addTreature(period(13, "平板电脑", 200, 150, 10), 10);
		CartManager.addTreature(period(17, "扫地机器人", 500, 0, 50), 50);
		// A MainActivity is built only to watch its badge, which follows the cart broadcasts sent
		// by BillActivity.
		TextView cartCount = (TextView) Robolectric.buildActivity(MainActivity.class).setup().get()
				.findViewById(R.id.tv_main_cartCount);
		ActivityController<BillActivity> controller = Robolectric.buildActivity(BillActivity.class).setup();
		BillActivity bill = controller.get();
		TextView money = (TextView) bill.findViewById(R.id.tv_bill_money);
		TextView count = (TextView) bill.findViewById(R.id.tv_bill_count);
		// The count field counts cart lines, not shares: three lines holding 61 shares.
		assertEquals("3", count.getText().toString());
		assertEquals("61", money.getText().toString());
		assertEquals("智能手机", text(row(bill, 0), R.id.tv_bill_goodsname));
		assertEquals("50", text(row(bill, 1), R.id.tv_bill_remain));

		// + and - step by the period's VIP step; a step below one unit is refused
		click(row(bill, 1), R.id.tv_bill_plus);
		// 10 plus the ten-step makes 20, and the total rises from 61 to 71.
		assertEquals("20", text(row(bill, 1), R.id.tv_bill_num));
		assertEquals("71", money.getText().toString());
		click(row(bill, 0), R.id.tv_bill_plus);
		assertEquals("2", text(row(bill, 0), R.id.tv_bill_num));
		click(row(bill, 2), R.id.tv_bill_reduce);
		// 50 minus the fifty-step would be zero, so the count stays at 50.
		assertEquals("50", text(row(bill, 2), R.id.tv_bill_num));
		click(row(bill, 1), R.id.tv_bill_reduce);
		assertEquals("10", text(row(bill, 1), R.id.tv_bill_num));
		// Total 2 + 10 + 50 = 62, and CartManager holds the same counts as the rows.
		assertEquals("62", money.getText().toString());
		assertEquals(2, CartManager.getTreature(11).getCount());
		assertEquals(10, CartManager.getTreature(13).getCount());

		// the count dialog rounds down to the step; "all remaining" takes the rest
		row(bill, 1).findViewById(R.id.tv_bill_num).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.edt)).setText("37");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// 37 rounds down to 30, a multiple of the ten-step. The total becomes 2 + 30 + 50 = 82.
		assertEquals("30", text(row(bill, 1), R.id.tv_bill_num));
		assertEquals(30, CartManager.getTreature(13).getCount());
		assertEquals("82", money.getText().toString());
		click(row(bill, 0), R.id.tv_bill_all);
		// All remaining is price 300 minus 40 completed, so 260, and the total becomes 260 + 30 +
		// 50 = 340.
		assertEquals("260", text(row(bill, 0), R.id.tv_bill_num));
		assertEquals(260, CartManager.getTreature(11).getCount());
		assertEquals("340", money.getText().toString());

		// edit mode: deleting with nothing selected deletes nothing; select three rows, unselect the first, delete
		bill.findViewById(R.id.ll_extend).performClick();
		assertEquals(View.VISIBLE, bill.findViewById(R.id.rl_bill_delete).getVisibility());
		bill.findViewById(R.id.tv_bill_delete).performClick();
		assertEquals(3, CartManager.getAllTreatures().size());
		bill.findViewById(R.id.ll_extend).performClick();
		ListView list = (ListView) bill.findViewById(R.id.pl_content);
		// Ticks rows 2, 1 and 0, then clicks row 0 again to untick it, leaving two rows selected.
		for (int position : new int[] { 2, 1, 0, 0 }) {
			list.performItemClick(row(bill, position), position, position);
		}
		assertEquals("共选中2件商品", ((TextView) bill.findViewById(R.id.tv_delete_tip)).getText().toString());
		bill.findViewById(R.id.tv_bill_delete).performClick();
		// Rows 2 and 1 (orders 17 and 13) are deleted, so only order 11 with 260 shares stays.
		assertEquals(1, CartManager.getAllTreatures().size());
		assertEquals(11, CartManager.getAllTreatures().get(0).getOrderId());
		assertEquals("1", count.getText().toString());
		assertEquals("260", money.getText().toString());

		// "结算" signed out opens the login screen
		bill.findViewById(R.id.tv_bill_settle).performClick();
		Intent next = shadowOf(bill).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("mustfirstlogin", false));

		// select all, untick one row and delete: the unticked row stays
		CartManager.addTreature(period(13, "平板电脑", 200, 150, 10), 10);
		// Pausing and resuming reloads the list from the local cart, which now has order 13 again
		// behind order 11.
		controller.pause().resume();
		bill.findViewById(R.id.ll_extend).performClick();
		bill.findViewById(R.id.ll_all_select).performClick();
		// Row 1 is order 13, so unticking it leaves only order 11 selected, and order 11 is
		// deleted.
		list.performItemClick(row(bill, 1), 1, 1);
		assertEquals("共选中1件商品", ((TextView) bill.findViewById(R.id.tv_delete_tip)).getText().toString());
		bill.findViewById(R.id.tv_bill_delete).performClick();
		assertEquals(1, CartManager.getAllTreatures().size());
		assertEquals(13, CartManager.getAllTreatures().get(0).getOrderId());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The badge counts the one line that is left.
		assertEquals("1", cartCount.getText().toString());

		// select all and delete empties the cart, and the main screen's cart count goes
		bill.findViewById(R.id.ll_extend).performClick();
		bill.findViewById(R.id.ll_all_select).performClick();
		bill.findViewById(R.id.tv_bill_delete).performClick();
		assertEquals(0, CartManager.getAllTreatures().size());
		assertEquals(View.VISIBLE, bill.findViewById(R.id.rl_notify_nothing).getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, cartCount.getVisibility());

		// + stops at the remaining shares; deleting the last row without select-all empties the list and the total
		CartManager.addTreature(period(19, "蓝牙耳机", 25, 10, 10), 10);
		// A fresh ten-step period priced 25 with 10 completed, so 15 shares remain.
		controller.pause().resume();
		click(row(bill, 0), R.id.tv_bill_plus);
		// + would reach 20, but the count stops at the 15 remaining, so the total is 15.
		assertEquals("15", text(row(bill, 0), R.id.tv_bill_num));
		assertEquals(15, CartManager.getTreature(19).getCount());
		assertEquals("15", money.getText().toString());
		bill.findViewById(R.id.ll_extend).performClick();
		list.performItemClick(row(bill, 0), 0, 0);
		bill.findViewById(R.id.tv_bill_delete).performClick();
		assertEquals(0, CartManager.getAllTreatures().size());
		assertEquals(0, list.getAdapter().getCount());
		// The total falls to 0 with the last row, although select-all was never used.
		assertEquals("0", money.getText().toString());
	}

	@Test
	public void signingInMovesTheLocalCartToTheServerWhereItIsCountedAndDeleted() throws Exception {
		// Clears lines left on the server so that the counts below start from the two lines moved
		// in.
		emptyServerCart();
		Treature.Data.TreatureList laptop = period(14, "笔记本电脑 14英寸", 500, 0, 10);
		laptop.setGoodsId(4);
		Treature.Data.TreatureList phone = period(11, "智能手机 64G 黑色", 300, 0, 1);
		phone.setGoodsId(1);
		// Laptop: ten shares in a ten-step. Phone: three shares in a one-step. Each has a goodsId
		// so that it can be sent to the server.
		CartManager.addTreature(laptop, 10);
		CartManager.addTreature(phone, 3);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView cartCount = (TextView) main.findViewById(R.id.tv_main_cartCount);
		assertEquals("2", cartCount.getText().toString());
		// the count stands over the cart tab
		View cartTab = main.findViewById(R.id.rb_tab_cart);
		int[] badge = new int[2], tab = new int[2];
		cartCount.getLocationInWindow(badge);
		cartTab.getLocationInWindow(tab);
		// The badge's horizontal centre, in window coordinates, must lie strictly between the cart
		// tab's left and right edges. For example, a tab at x 270 that is 270 wide admits centres
		// from 271 to 539.
		int centre = badge[0] + cartCount.getWidth() / 2;
		assertTrue(centre + " over " + tab[0], centre > tab[0] && centre < tab[0] + cartTab.getWidth());

		// direct sign-in (as SavePasswordActivity sends it) moves the local cart to the server
		Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("directlogin", true)
				.putExtra("usermobile", PHONE).putExtra("userpwd", "123456")).setup();
		// The wait ends once the prefs cart count reads 2, the server's line count after the move.
		// The local cart is then empty while the badge still shows 2.
		Server.await(() -> PrefsUtil.getInt(main, "cartCount", 0) == 2);
		assertEquals(0, CartManager.getAllTreatures().size());
		assertEquals("2", cartCount.getText().toString());

		BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
		TextView money = (TextView) bill.findViewById(R.id.tv_bill_money);
		ListView list = (ListView) bill.findViewById(R.id.pl_content);
		// The rows come from the server, so the wait is for both lines. The total is 10 + 3 = 13.
		Server.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("笔记本电脑 14英寸", text(row(bill, 0), R.id.tv_bill_goodsname));
		assertEquals("13", money.getText().toString());

		// +, - and the count dialog go through UpdateCartCount; the server keeps them
		click(row(bill, 0), R.id.tv_bill_plus);
		// The server confirms before the row shows 20, so the wait is on the row text. The total
		// becomes 20 + 3 = 23.
		Server.await(() -> text(row(bill, 0), R.id.tv_bill_num).equals("20"));
		assertEquals("23", money.getText().toString());
		click(row(bill, 1), R.id.tv_bill_reduce);
		Server.await(() -> text(row(bill, 1), R.id.tv_bill_num).equals("2"));
		// 3 minus the one-step is 2, so the total is 20 + 2 = 22.
		assertEquals("22", money.getText().toString());
		// a refused change (the sign-in has expired meanwhile) leaves the count and the total
		String token = bill.loginToken;
		// loginToken is read by BillActivity for its requests, so swapping it makes the server
		// refuse the next change.
		bill.loginToken = "expired";
		click(row(bill, 0), R.id.tv_bill_reduce);
		// No text changes on a refusal, so the test runs the looper for a fixed second instead of
		// awaiting a condition.
		Server.settle(1000);
		assertEquals("20", text(row(bill, 0), R.id.tv_bill_num));
		assertEquals("22", money.getText().toString());
		// The real token is put back so that the dialog change below is accepted.
		bill.loginToken = token;
		row(bill, 0).findViewById(R.id.tv_bill_num).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.edt)).setText("45");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 45 rounds down to 40, and the total becomes 40 + 2 = 42.
		Server.await(() -> money.getText().toString().equals("42"));
		bill.findViewById(R.id.ll_extend).performClick(); // edit mode draws the rows again from the list
		assertEquals("40", text(row(bill, 0), R.id.tv_bill_num));
		// A second screen loads the cart from the server anew, which shows that the server stored
		// 40 and 2.
		BillActivity again = Robolectric.buildActivity(BillActivity.class).setup().get();
		ListView list2 = (ListView) again.findViewById(R.id.pl_content);
		Server.await(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 2);
		assertEquals("40", text(row(again, 0), R.id.tv_bill_num));
		assertEquals("2", text(row(again, 1), R.id.tv_bill_num));
		// The remaining share count is read from the row, because it depends on what other runs
		// have bought of this period.
		String remaining = text(row(again, 1), R.id.tv_bill_remain);
		click(row(again, 1), R.id.tv_bill_all);
		Server.await(() -> text(row(again, 1), R.id.tv_bill_num).equals(remaining));

		// deleting with nothing selected keeps both; one selected row leaves through CartListDelte
		again.findViewById(R.id.ll_extend).performClick();
		again.findViewById(R.id.tv_bill_delete).performClick();
		// Nothing changes when the delete finds nothing selected, so a fixed wait stands in for a
		// condition.
		Server.settle(1000);
		assertEquals(2, list2.getAdapter().getCount());
		again.findViewById(R.id.ll_extend).performClick();
		list2.performItemClick(row(again, 1), 1, 1);
		again.findViewById(R.id.tv_bill_delete).performClick();
		// Row 1 is the phone line, so the laptop line stays and the badge counts one.
		Server.await(() -> list2.getAdapter().getCount() == 1);
		assertEquals("笔记本电脑 14英寸", text(row(again, 0), R.id.tv_bill_goodsname));
		assertEquals("1", cartCount.getText().toString());

		// select all and delete empties the server cart
		again.findViewById(R.id.ll_extend).performClick();
		again.findViewById(R.id.ll_all_select).performClick();
		row(again, 0); // the rows are drawn again: select all fills the selection as they bind
		again.findViewById(R.id.tv_bill_delete).performClick();
		// The empty notice appears only after the server answers the delete, so the wait is on its
		// visibility.
		Server.await(() -> again.findViewById(R.id.rl_notify_nothing).getVisibility() == View.VISIBLE);
		assertEquals(0, list2.getAdapter().getCount());
		assertEquals(View.GONE, cartCount.getVisibility());
	}
}
