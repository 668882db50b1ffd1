/*
 * Checks that the Find tab's BridgeWebView loads its page and that six named bridge messages each
 * start a given screen, with extras taken from the message's JSON. It then repeats the same check
 * on five other web-page screens. Both tests go through assertSixMessagesOpenTheirScreens, which
 * sends each message through opened and reads the next started intent from the Robolectric shadow.
 * Each getNextStartedActivity call takes one intent off the queue, so sending and reading must
 * alternate. The two runs differ only in the screen the recharge message opens: LoginActivity in
 * the first test, which never calls signIn, and RechargeCenterActivity in the second.
 */
package com.prisatra.yiyuanqiangbao.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.ProblemActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.ShareBillActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureActivity_Activity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.activity.own.AboutActivity;
import com.prisatra.yiyuanqiangbao.activity.own.ConfirmAddressActivity2;
import com.prisatra.yiyuanqiangbao.activity.own.GrabTreatureRecordActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LuckActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Find tab's page and the six bridge messages a page sends, here and in the other web pages that register them. */
@RunWith(RobolectricTestRunner.class)
public class FindActivityTest {

	@Test
	public void findPageLoadsAndEachMessageOpensItsScreenWithThePagesData() {
		// setup() runs the activity through create, start, resume and visible, so the web view has
		// already loaded its page when getLastLoadedUrl is read.
		FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
		BridgeWebView page = (BridgeWebView) find.findViewById(R.id.wv_find);
		assertEquals("http://ios.shop.example/Find/Index?app=1", shadowOf(page).getLastLoadedUrl());

		assertSixMessagesOpenTheirScreens(find, page, LoginActivity.class);
	}

	@Test
	public void theOtherWebPagesOpenTheSameScreensAndIgnoreAMessageWithoutItsData() {
		// Signing in first makes the recharge message open RechargeCenterActivity on every screen
		// below instead of LoginActivity.
		Server.signIn("13800000006");
		// Each intent carries the extras its screen reads on start: TreatureActivity_Activity gets
		// title and webUrl, ConfirmAddressActivity2 gets orderid, and the other three get none.
		Intent[] starts = {
				new Intent(RuntimeEnvironment.getApplication(), ProblemActivity.class),
				new Intent(RuntimeEnvironment.getApplication(), TreatureActivity_Activity.class)
						.putExtra("title", "活动").putExtra("webUrl", "http://h5.shop.example/Activity/Index"),
				new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class),
				new Intent(RuntimeEnvironment.getApplication(), LuckActivity.class),
				new Intent(RuntimeEnvironment.getApplication(), ConfirmAddressActivity2.class).putExtra("orderid", 1)};
		// This array runs in step with starts: pages[i] is the id of the BridgeWebView inside the
		// screen built from starts[i], so both arrays must keep the same order and length.
		int[] pages = {R.id.wv_problem, R.id.web_activity, R.id.webview_about, R.id.wv_luck, R.id.webView};
		for (int i = 0; i < starts.length; i++) {
			// The class is read back from the intent's component, so one loop can build screens of
			// different types.
			Activity screen = Robolectric.buildActivity(screenClass(starts[i]), starts[i]).setup().get();
			BridgeWebView page = (BridgeWebView) screen.findViewById(pages[i]);
			assertSixMessagesOpenTheirScreens(screen, page, RechargeCenterActivity.class);

			// A goodsDetail message without orderId and a WebLink message without url must start
			// nothing. Both are sent before the single null check, so either one starting a screen
			// fails it.
			page.dispatch("QbJsBridge_goodsDetail", "{}");
			page.dispatch("QbJsBridge_WebLink", "{\"title\":\"活动\"}");
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> screenClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Sends the six messages as the page does and checks the screen each one opens. */
	private static void assertSixMessagesOpenTheirScreens(Activity screen, BridgeWebView page,
			Class<?> rechargeOpens) {
		// showOrder, RobRecord and recharge are sent with empty data, and only their target class
		// is checked.
		assertEquals(ShareBillActivity.class.getName(), opened(screen, page, "QbJsBridge_showOrder", "").getComponent()
				.getClassName());
		assertEquals(GrabTreatureRecordActivity.class.getName(), opened(screen, page, "QbJsBridge_RobRecord", "")
				.getComponent().getClassName());
		assertEquals(rechargeOpens.getName(), opened(screen, page, "QbJsBridge_recharge", "").getComponent()
				.getClassName());
		// RobTreasure reopens MainActivity on tab 0. The -1 default makes a missing tab extra fail
		// instead of passing as 0.
		Intent home = opened(screen, page, "QbJsBridge_RobTreasure", "");
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("tab", -1));
		// The orderId arrives as the JSON string "12" and must reach TreatureDetailActivity as the
		// int 12.
		Intent goods = opened(screen, page, "QbJsBridge_goodsDetail", "{\"orderId\":\"12\"}");
		assertEquals(TreatureDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals(12, goods.getIntExtra("orderId", -1));
		// WebLink copies title to the title extra and url to the webUrl extra unchanged.
		Intent link = opened(screen, page, "QbJsBridge_WebLink",
				"{\"title\":\"新手指南\",\"url\":\"http://h5.shop.example/Help/Guide\"}");
		assertEquals(TreatureActivity_Activity.class.getName(), link.getComponent().getClassName());
		assertEquals("新手指南", link.getStringExtra("title"));
		assertEquals("http://h5.shop.example/Help/Guide", link.getStringExtra("webUrl"));
	}

	/**
	 * Sends one message, requires dispatch to return true, and returns the next intent the screen
	 * started, or null if it started none.
	 */
	private static Intent opened(Activity screen, BridgeWebView page, String name, String data) {
		assertEquals(true, page.dispatch(name, data));
		return shadowOf(screen).getNextStartedActivity();
	}
}
