/*
 * Checks the VIP zone screen: its title, a grid whose goods names match what the server returns
 * for category 100002, paging, opening a goods' detail, and the "+" button. Signed out, "+" writes
 * each period to the local CartDao with one step (its VipType) as the count. Signed in, it adds at
 * the server, whose answer lands in the stored "cartCount" preference while the local rows stay as
 * they were. The title's extend icon opens the main screen on the cart tab.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivityTest.serverNames;
import static com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivityTest.shownNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.db.CartDao;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VIP zone (VipActivity, 秒开专区) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

	@Test
	public void zoneShowsItsGoodsPagedAndAddsThemToTheCart() throws Exception {
		VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
		GridView goods = (GridView) vip.findViewById(R.id.lv_ten_thing);
		Server.await(() -> goods.getAdapter() != null);
		assertEquals("秒开专区", ((TextView) vip.findViewById(R.id.tv_title_name)).getText().toString());
		// The grid must show exactly the server's goods for this category, with both sides built
		// by the shared helpers from the grab test.
		assertEquals(serverNames("categoryid=100002"), shownNames(goods));
		int count = goods.getAdapter().getCount();
		assertTrue(count > 1);

		// Pulling up asks for the page after the last one: nothing is added.
		Server.drag(vip.findViewById(R.id.refresh_view), -1500);
		Server.settle(1500);
		assertEquals(count, goods.getAdapter().getCount());

		goods.performItemClick(goods.getChildAt(1), 1, 1);
		Intent item = shadowOf(vip).getNextStartedActivity();
		assertEquals(TreatureDetailActivity.class.getName(), item.getComponent().getClassName());
		// Position 1 opens the detail for treatures.get(1), so grid positions follow the list
		// order.
		assertEquals(vip.treatures.get(1).OrderId, item.getIntExtra("orderId", 0));

		// Signed out, "+" puts each period into the local cart, one step of its zone.
		CartDao cart = new CartDao(RuntimeEnvironment.getApplication());
		for (int i = 0; i < count; i++) {
			goods.getAdapter().getView(i, null, goods).findViewById(R.id.btn_grab_addTreature1).performClick();
			Treature.Data.TreatureList period = vip.treatures.get(i);
			// Each local row counts one step: a period with VipType 10 is stored with Count 10.
			assertEquals(period.VipType, cart.findByOrderId(period.OrderId).Count);
		}

		// Signed in, "+" adds at the server, whose answer is the cart count.
		Server.signIn("13800000004");
		goods.getAdapter().getView(0, null, goods).findViewById(R.id.btn_grab_addTreature1).performClick();
		Server.await(() -> PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "cartCount", 0) > 0);
		// The local cart still has one row per period, because signed-in additions do not touch
		// it.
		assertEquals(count, cart.findAll().size());

		vip.findViewById(R.id.iv_title_extend).performClick();
		Intent toCart = shadowOf(vip).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toCart.getComponent().getClassName());
		// The cart is tab 3 of the main screen.
		assertEquals(3, toCart.getIntExtra("tab", 0));
	}
}
