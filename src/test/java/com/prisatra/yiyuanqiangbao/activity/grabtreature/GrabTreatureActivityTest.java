/*
 * Exercises the home tab against the Server helper. The goods grid, banner, winner ticker and sort
 * headers must mirror what the server returns, and paging follows pull gestures. The activity
 * popup shows once per popup id, the tiles start their screens, and the plus button fills the
 * local cart signed out or the server cart signed in. startHome builds the screen and waits for
 * the first goods. shownNames and serverNames turn the grid and a server orderlist reply into
 * comparable name lists, and other tests in the package reuse them. frame advances time and draws
 * so that smooth scrolls finish.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.prisatra.yiyuanqiangbao.db.CartDao;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.MoneyDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableScrollView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home tab (GrabTreatureActivity) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class GrabTreatureActivityTest {

	@Before
	public void grantCallPhone() {
		// Granted before every test, so any CALL_PHONE permission check made by the screens
		// started here finds it granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
	}

	/**
	 * Returns only after the grid's adapter holds at least one good, so callers can read
	 * treatureList and the grid at once.
	 */
	private static GrabTreatureActivity startHome() {
		GrabTreatureActivity home = Robolectric.buildActivity(GrabTreatureActivity.class).setup().get();
		Server.await(() -> home.treatureGridView.getAdapter().getCount() > 0);
		return home;
	}

	/** The goods names the grid shows, in order. */
	static List<String> shownNames(GridView grid) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A fresh view is built from the adapter for each position instead of reading laid-out
			// children, so cells off screen are included.
			View cell = grid.getAdapter().getView(i, null, grid);
			names.add(((TextView) cell.findViewById(R.id.tv_grab_goodsName1)).getText().toString());
		}
		return names;
	}

	/** The goods names of the server's first page of orderlist for these parameters (sort, category, name). */
	static List<String> serverNames(String sort) throws Exception {
		// Always asks for page 1 and reads Data.List of the JSON reply, so comparisons cover only
		// the first page; the sort string is appended as extra query parameters, e.g.
		// order=1&condition=2.
		JSONArray list = Server.ask("http://shop.example/api/order/orderlist?page=1&" + sort, null).getJSONObject("Data")
				.getJSONArray("List");
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.length(); i++) {
			names.add(list.getJSONObject(i).getString("GoodsName"));
		}
		return names;
	}

	/** Lets a smooth scroll run to its end: a second passes and the screen is drawn. */
	static void frame(Activity activity) {
		// Advancing the main looper one second runs the posted scroll steps. The draw pass into a
		// bitmap the size of the window then lets views run computeScroll.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		View screen = activity.getWindow().getDecorView();
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void headerAndTheFiveSortsShowWhatTheServerSends() throws Exception {
		GrabTreatureActivity home = startHome();
		// order=1&condition=1 is the order the screen loads first.
		assertEquals(serverNames("order=1&condition=1"), shownNames(home.treatureGridView));

		// Banner: the three seeded banners, padded for cycling, the first opening its period; the ticker shows a
		// winner; the activity panel opens its page.
		ViewPager banner = (ViewPager) home.findViewById(R.id.vp_cycle_pager);
		// Five pages for three banners: the adapter adds two padding pages so that the banner can
		// cycle.
		Server.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 5);
		// bannerImageList is indexed by pager position, so this clicks the current page's image,
		// which here opens period 11.
		home.bannerImageList.get(banner.getCurrentItem()).performClick();
		assertEquals(11, shadowOf(home).getNextStartedActivity().getIntExtra("orderId", 0));
		TextSwitcher ticker = home.notifyWinnerSwitcher;
		Server.await(() -> ticker.getChildCount() > 0);
		assertTrue(((TextView) ticker.getChildAt(0)).getText().toString().startsWith("恭喜"));
		ticker.performClick();
		assertEquals(TreatureDetailActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.clickWebText.performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(TreatureActivity_Activity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://h5.shop.example/activity/newuser", web.getStringExtra("webUrl"));

		// tv_peopleNum appears twice: the first tap asks for order=1&condition=4 and the second
		// tap on the same header switches to order=2. The arrays therefore pair by index and their
		// order matters.
		int[] sorts = { R.id.tv_lastUpdate, R.id.tv_rate, R.id.tv_peopleNum, R.id.tv_peopleNum, R.id.tv_popularity };
		String[] queries = { "order=1&condition=2", "order=1&condition=3", "order=1&condition=4",
				"order=2&condition=4", "order=1&condition=1" };
		for (int i = 0; i < sorts.length; i++) {
			// The expected names are fetched before the click and then compared with the grid
			// repeatedly, because the reload is asynchronous.
			List<String> expected = serverNames(queries[i]);
			home.findViewById(sorts[i]).performClick();
			Server.await(() -> shownNames(home.treatureGridView).equals(expected));
		}

		// A winners ticker left empty (a refresh without winners): a tap opens nothing.
		home.radioDataList.clear();
		ticker.performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void pullUpLoadsTheNextPageUntilThePastTheLastAndPullDownRefreshes() {
		GrabTreatureActivity home = startHome();
		PullToRefreshLayout pull = (PullToRefreshLayout) home.findViewById(R.id.refresh_view);
		PullableScrollView scroll = home.pullableScrollView;
		// treatureList holds every loaded good, and the first page has 10.
		int firstPage = home.treatureList.size();
		assertEquals(10, firstPage);

		// fullScroll starts a smooth scroll, so frame is needed for it to reach the bottom before
		// the upward drag.
		scroll.fullScroll(View.FOCUS_DOWN);
		frame(home);
		// A negative distance drags upward, which asks for the next page.
		Server.drag(pull, -1500);
		Server.await(() -> home.treatureList.size() > firstPage);
		int all = home.treatureList.size();
		// The adapter must grow along with the backing list.
		assertEquals(all, home.treatureGridView.getAdapter().getCount());

		// The page past the last adds nothing.
		scroll.fullScroll(View.FOCUS_DOWN);
		frame(home);
		Server.drag(pull, -1500);
		// settle is used instead of await because nothing should change, so there is no condition
		// to wait for.
		Server.settle(1500);
		assertEquals(all, home.treatureList.size());

		// Back to top, then a pull down loads the first page again.
		home.returnTopIcon.performClick();
		frame(home);
		assertEquals(0, scroll.getScrollY());
		Server.drag(pull, 1500);
		// A pull down replaces the list with page 1, so the size drops back to exactly firstPage
		// instead of growing.
		Server.await(() -> home.treatureList.size() == firstPage);
	}

	@Test
	public void activityPopupShowsOncePerPopupId() {
		GrabTreatureActivity home = startHome();
		// The popup arrives after the screen has started, so the test waits for a MoneyDialog to
		// be the latest dialog.
		Server.await(() -> ShadowDialog.getLatestDialog() instanceof MoneyDialog);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertEquals("注册即送新人红包", ((TextView) popup.findViewById(R.id.tv_money_tip2)).getText().toString());
		popup.findViewById(R.id.iv_money_exit).performClick();
		assertFalse(popup.isShowing());

		// The home screen opened again asks again, and the same popup id shows nothing.
		Robolectric.buildActivity(GrabTreatureActivity.class).setup();
		Server.settle(2500);
		// getShownDialogs counts every dialog shown during the test, so exactly one MoneyDialog
		// across both home screens proves the second screen showed none.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MoneyDialog).count());
	}

	@Test
	public void tilesOpenTheirScreens() {
		GrabTreatureActivity home = startHome();
		// tiles and screens pair by index. While signed out, the problem tile opens LoginActivity.
		int[] tiles = { R.id.ll_tab1_classify, R.id.ll_tab1_ten, R.id.ll_tab1_publish, R.id.ll_tab1_problem,
				R.id.iv_tab1_search };
		Class<?>[] screens = { ClassifyActivity.class, VipActivity.class, ShareBillActivity.class,
				LoginActivity.class, SearchActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// Once signed in, the same problem tile opens RechargeCenterActivity instead.
		Server.signIn("13800000004");
		home.findViewById(R.id.ll_tab1_problem).performClick();
		assertEquals(RechargeCenterActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void plusAddsToTheLocalCartSignedOutAndToTheServerCartSignedIn() {
		// MainActivity is built first so that its cart badge exists to reflect adds made on the
		// home screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView cartCount = (TextView) main.findViewById(R.id.tv_main_cartCount);
		GrabTreatureActivity home = startHome();
		home.findViewById(R.id.tv_peopleNum).performClick(); // 总需人次, most first: the 100 and 50 zones lead
		// Waits for a good of the 100 zone to lead the list, which shows the new sort has been
		// applied.
		Server.await(() -> home.treatureList.get(0).VipType == 100);
		GridView grid = home.treatureGridView;
		CartDao cart = new CartDao(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 3; i++) {
			// Only goods of the 50 and 100 zones among the first three are added. The badge below
			// expects 2, so in this seed exactly two of the three qualify.
			if (home.treatureList.get(i).VipType >= 50) {
				grid.getAdapter().getView(i, null, grid).findViewById(R.id.btn_grab_addTreature1).performClick();
				assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
				assertEquals(home.treatureList.get(i).VipType, cart.findByOrderId(home.treatureList.get(i).OrderId).Count);
			}
		}
		// Gives the badge update time to reach MainActivity.
		Server.settle(100);
		assertEquals("2", cartCount.getText().toString());

		Server.signIn("13800000004");
		// Position 3 is added while signed in. The server's cart count lands in prefs as
		// cartCount, and the badge must show that same value.
		grid.getAdapter().getView(3, null, grid).findViewById(R.id.btn_grab_addTreature1).performClick();
		Server.await(() -> PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "cartCount", 0) > 0);
		assertEquals(String.valueOf(PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "cartCount", 0)),
				cartCount.getText().toString());
		// The local cart still holds only the two signed-out adds, so the signed-in add did not
		// write to CartDao.
		assertEquals(2, cart.findAll().size());
	}
}
