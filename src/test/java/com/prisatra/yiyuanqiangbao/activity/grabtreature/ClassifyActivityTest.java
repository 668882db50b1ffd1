/*
 * Walks from the category grid to one category's goods. The grid and the lv_guessLike rows must
 * fill from the server, and tapping the third category must open ClassifyDetailActivity showing
 * the server's first page for categoryid=3. Each good's add button is then pressed while signed
 * out and checked against the local CartDao. A tap on a good opens its detail, and a pull up must
 * leave the count unchanged. serverNames and shownNames are shared from GrabTreatureActivityTest.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivityTest.serverNames;
import static com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivityTest.shownNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.db.CartDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Categories (ClassifyActivity) and one category's goods (ClassifyDetailActivity) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

	@Test
	public void categoryOpensItsGoodsWhichAddToTheCartAndOpenTheirDetail() throws Exception {
		ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
		GridView categories = (GridView) classify.findViewById(R.id.lv_classifylist);
		LinearLayout guessLike = (LinearLayout) classify.findViewById(R.id.lv_guessLike);
		// The category adapter and the guessLike rows both fill asynchronously, so the asserts
		// wait for both.
		Server.await(() -> categories.getAdapter() != null && guessLike.getChildCount() > 0);
		assertEquals(4, categories.getAdapter().getCount());
		// Position 2 is the third category. Its view is built straight from the adapter so it can
		// be inspected and also passed to performItemClick.
		View third = categories.getAdapter().getView(2, null, categories);
		assertEquals("家用电器", ((TextView) third.findViewById(R.id.tv_classify_desc1)).getText().toString());
		assertTrue(guessLike.getChildCount() > 1);
		assertTrue(((TextView) guessLike.getChildAt(0).findViewById(R.id.tv_grab_goodsName)).getText().length() > 0);

		// In this seed, tapping position 2 must load the goods that the server returns for
		// categoryid=3.
		categories.performItemClick(third, 2, 2);
		Intent open = shadowOf(classify).getNextStartedActivity();
		assertEquals(ClassifyDetailActivity.class.getName(), open.getComponent().getClassName());
		ClassifyDetailActivity detail = Robolectric.buildActivity(ClassifyDetailActivity.class, open).setup().get();
		GridView goods = (GridView) detail.findViewById(R.id.lv_ten_thing);
		Server.await(() -> goods.getAdapter() != null);
		assertEquals("家用电器", ((TextView) detail.findViewById(R.id.tv_title_name)).getText().toString());
		// The detail grid must show exactly the server's first page for that category, in the same
		// order.
		assertEquals(serverNames("categoryid=3"), shownNames(goods));
		int count = goods.getAdapter().getCount();
		assertTrue(count > 1);

		// Signed out, "+" puts each period into the local cart, one step of its zone (1, 10, 50 or 100).
		CartDao cart = new CartDao(RuntimeEnvironment.getApplication());
		// detail.treatures is indexed in step with the adapter, so the period at i is the one
		// whose button was just pressed.
		for (int i = 0; i < count; i++) {
			goods.getAdapter().getView(i, null, goods).findViewById(R.id.btn_grab_addTreature1).performClick();
			Treature.Data.TreatureList period = detail.treatures.get(i);
			assertEquals(period.VipType, cart.findByOrderId(period.OrderId).Count);
		}
		// Only the latest toast is checked, so this proves that the last add succeeded, not every
		// one.
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		// getChildAt(1) is the second laid-out cell and matches position 1, so the started intent
		// must carry treatures.get(1).OrderId.
		goods.performItemClick(goods.getChildAt(1), 1, 1);
		Intent item = shadowOf(detail).getNextStartedActivity();
		assertEquals(TreatureDetailActivity.class.getName(), item.getComponent().getClassName());
		assertEquals(detail.treatures.get(1).OrderId, item.getIntExtra("orderId", 0));

		// Pulling up asks for the page after the last one: nothing is added.
		Server.drag(detail.findViewById(R.id.refresh_view), -1500);
		// settle gives the load time to return. An await could not tell a finished request from a
		// pending one when the expected count does not change.
		Server.settle(1500);
		assertEquals(count, goods.getAdapter().getCount());
	}
}
