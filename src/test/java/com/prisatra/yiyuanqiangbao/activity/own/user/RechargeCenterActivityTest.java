/*
 * Exercises the top-up screen for a signed-in user in three cases: an Alipay payment of the
 * preselected amount, a WeChat payment of a typed amount, and the result screen reached when the
 * screen's handler gets a paid answer. The order each payment creates is read back from the stub
 * server's log through lastRequest. The luck figure shown is the amount times 0.04, so ¥20 gives
 * 0.8 and ¥50 gives 2.0.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Top-up (RechargeCenterActivity, opened without extras by every recharge entry) through the payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RechargeCenterActivityTest {

	/**
	 * Every test acts as this phone's user, and lastRequest matches log lines by the userId this
	 * sign-in stores.
	 */
	@Before
	public void signIn() {
		Server.signIn("13800000008");
	}

	@Test
	public void alipayTopUpOfTheHighlightedAmountIsOrderedUnpaidAndFails() {
		RechargeCenterActivity recharge = Robolectric.buildActivity(RechargeCenterActivity.class, new Intent()).setup().get();
		recharge.findViewById(R.id.btn_charge_pay).performClick(); // ¥20 is highlighted at the start
		assertEquals("0.8", text(recharge, R.id.tv_recharge_luck));
		// The PayTask here returns status 6001 for every order, so the payment fails with a toast
		// and the screen stays open. An order was still created first, as the chargeId above zero
		// shows.
		Server.await(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(recharge.isFinishing());
		assertTrue(recharge.chargeId > 0);
		// The order line must carry balance=20 as a whole parameter. The pattern wants [ or &
		// before it and & or ] after it, so balance=200 or xbalance=20 would not match. The type
		// value here is 80002; the WeChat case below expects 80003.
		String order = lastRequest("AddNewChargePayment");
		assertTrue(order, order.matches(".*[\\[&]balance=20[&\\]].*") && order.contains("type=80002"));

		// Picking the ¥50 button recomputes luck at once: 50 * 0.04 = 2.0.
		recharge.findViewById(R.id.btn_charge_50).performClick();
		assertEquals("2.0", text(recharge, R.id.tv_recharge_luck));
	}

	@Test
	public void weChatTopUpOfATypedAmountIsOrderedAndNotSent() {
		RechargeCenterActivity recharge = Robolectric.buildActivity(RechargeCenterActivity.class, new Intent()).setup().get();
		EditText amount = (EditText) recharge.findViewById(R.id.btn_charge_definity);
		// Focus is set on the amount field both on the view and in the activity's shadow, then
		// Done is sent from the editor. The typed 66 is thus committed the way a keyboard user
		// would commit it.
		amount.requestFocus();
		shadowOf(recharge).setCurrentFocus(amount);
		amount.setText("66");
		amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
		recharge.findViewById(R.id.ll_chargeByWxpay).performClick();
		assertEquals(String.valueOf(66 * 0.04), text(recharge, R.id.tv_recharge_luck));

		// The WeChat payment shows a dialog while its requests run, and the test waits until it is
		// hidden before reading the log.
		recharge.findViewById(R.id.btn_charge_pay).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Server.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		String order = lastRequest("AddNewChargePayment");
		assertTrue(order, order.matches(".*[\\[&]balance=66[&\\]].*") && order.contains("type=80003"));
		// The WeChat unified order uses the charge record's id as out_trade_no, which ties the two
		// requests together.
		assertTrue(lastRequest("WeiXinChargeUnifiedorder").contains("out_trade_no=" + recharge.chargeId));
		// currentPayCode is static, and it still equals PAY_CODE_DEFAULT here; the screen also
		// stays open.
		assertEquals(RechargeCenterActivity.PAY_CODE_DEFAULT, RechargeCenterActivity.currentPayCode);
		assertFalse(recharge.isFinishing());
		// the luck pref is written as the readers (Me tab, likes) read it
		assertEquals(66 * 0.04, Double.valueOf(PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "luck", null)), 1e-9);
	}

	@Test
	public void chargeResultShowsTheCoinsAndItsButtonsLeave() {
		RechargeCenterActivity recharge = Robolectric.buildActivity(RechargeCenterActivity.class, new Intent()).setup().get();
		// Alipay's answer "paid" (the stand-in never gives it) reaches the screen's handler
		recharge.handler.obtainMessage(1, "resultStatus={9000};memo={};result={}").sendToTarget();
		// settle lets the queued message, and the activity it starts, run before the started
		// intent is read.
		Server.settle(100);
		Intent paid = shadowOf(recharge).getNextStartedActivity();
		ChargeResultActivity result = Robolectric.buildActivity(ChargeResultActivity.class, paid).setup().get();
		assertEquals("已获得20个抢宝币", text(result, R.id.tv_charge_count));
		// The result screen's extend action finishes it, and after another settle the recharge
		// screen is finishing as well.
		result.findViewById(R.id.ll_extend).performClick();
		assertTrue(result.isFinishing());
		Server.settle(100);
		assertTrue(recharge.isFinishing());

		// A second result screen built from the same intent checks the back button: it opens
		// MainActivity on tab 0 and finishes.
		result = Robolectric.buildActivity(ChargeResultActivity.class, paid).setup().get();
		result.findViewById(R.id.btn_back).performClick();
		Intent home = shadowOf(result).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("tab", -1));
		assertTrue(result.isFinishing());
	}

	/** The server log's last line of this user's request to the path. */
	private static String lastRequest(String path) {
		// Reads the whole log and keeps the lines for this path and user. reduce returns the last
		// of them, or "" when none match, and "" fails the callers' asserts. A read failure
		// becomes an AssertionError, so the test fails rather than throwing a checked exception.
		try {
			// The id comes from the preference that the @Before sign-in stored.
			String userId = "userid=" + PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
			return Files.readAllLines(Paths.get("target/stub-server/server.log")).stream()
					.filter(line -> line.contains("/" + path + " [") && line.contains(userId)).reduce("", (a, b) -> b);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
