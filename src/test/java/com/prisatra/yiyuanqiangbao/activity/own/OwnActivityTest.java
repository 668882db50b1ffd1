/*
 * Checks the Me tab both signed out and signed in. ROWS and SCREENS are parallel arrays: when
 * signed in, the row at index i must open the screen at the same index, while signed out every row
 * opens login. The signed-in test signs in through LoginActivity's direct login, reads the balance
 * from the stub server and expects the header to show it. It then signs out in SettingActivity and
 * checks that the same tab returns to its signed-out look.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.UserInfoActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.UserInfoAddressActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Me tab (OwnActivity): signed out, signed in with the server's balance, and signing out in SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class OwnActivityTest {

	/**
	 * Index i here pairs with index i in SCREENS, so a new row needs its screen added at the same
	 * place.
	 */
	private static final int[] ROWS = { R.id.iv_own_notify, R.id.own_user_icon, R.id.rl_own_grabTreature_record,
			R.id.rl_own_prize_record, R.id.rl_own_charge_record, R.id.tv_recharge, R.id.rl_own_share, R.id.rl_own_luck,
			R.id.rl_own_kick, R.id.rl_own_address, R.id.rl_own_cumSer };
	private static final Class<?>[] SCREENS = { NotifyActivity2.class, UserInfoActivity.class,
			GrabTreatureRecordActivity.class, PrizeRecordActivity.class, ChargeRecordActivity.class,
			RechargeCenterActivity.class, OwnShareBillActivity.class, LuckActivity.class, RedKickActivity.class,
			UserInfoAddressActivity.class, ContactUs.class };

	/**
	 * Returns null when the click started nothing, as the invite row does when signed in;
	 * otherwise returns the started screen's class name.
	 */
	private static String opened(OwnActivity own, int id) {
		Intent next = Server.clickAndNext(own, own.findViewById(id));
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void signedOutEveryRowOpensLogin() {
		OwnActivity own = Robolectric.buildActivity(OwnActivity.class).setup().get();
		assertEquals("未登录", text(own, R.id.own_user_name));
		for (int row : ROWS) {
			assertEquals(LoginActivity.class.getName(), opened(own, row));
		}
		// Invite and settings are kept out of ROWS because they do not follow the array pairing.
		// Invite opens nothing when signed in, and settings opens settings in both states.
		assertEquals(LoginActivity.class.getName(), opened(own, R.id.rl_own_invite));
		assertEquals(SettingActivity.class.getName(), opened(own, R.id.iv_own_setting));
	}

	@Test
	public void signedInTheHeaderShowsTheServerBalanceRowsOpenTheirScreensAndSignOutResetsIt() throws Exception {
		// The directlogin extras make the login screen sign in with the given mobile number and
		// password without typing.
		Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("directlogin", true)
				.putExtra("usermobile", "13800000007").putExtra("userpwd", "123456")).setup();
		// isfirstlogin turns false once the sign-in is saved, which is the signal to go on.
		Server.await(() -> !PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true));
		// The balance is read straight from the server, so the header checks hold for whatever
		// values it has now. userid=7 is the account just signed in.
		JSONObject balance = Server.ask("http://api.shop.example/api/user/UserBanlance", "userid=7&token="
				+ PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", "")).getJSONObject("Data");

		String coins = String.valueOf(balance.getInt("UserBalance"));
		OwnActivity own = Robolectric.buildActivity(OwnActivity.class).setup().get();
		// The balance loads in the background, so the test waits for the shown value before
		// reading the rest of the header.
		Server.await(() -> text(own, R.id.tv1_balance).equals(coins));
		assertEquals("晓丽", text(own, R.id.own_user_name));
		assertEquals("ID:7", text(own, R.id.own_user_id));
		assertEquals(String.valueOf(balance.getInt("LuckyValue")), text(own, R.id.tv_luck));
		// The count is shown with a 个 suffix, so 3 becomes "3个".
		assertEquals(balance.getInt("UserRedCount") + "个", text(own, R.id.tv_kickCount));
		assertEquals(View.VISIBLE, own.findViewById(R.id.tv_kickCount).getVisibility());

		for (int i = 0; i < ROWS.length; i++) {
			assertEquals(SCREENS[i].getName(), opened(own, ROWS[i]));
		}
		assertNull(opened(own, R.id.rl_own_invite));
		assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());

		// sign out in the settings: the prefs are cleared and the tab returns to its signed-out look
		assertEquals(SettingActivity.class.getName(), opened(own, R.id.iv_own_setting));
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.btn_setting_exit).performClick();
		// settle gives the sign-out time to finish before its effects are read.
		Server.settle(200);
		assertTrue(setting.isFinishing());
		assertTrue(PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true));
		// -1 is the default, so this shows the user id was removed from the prefs.
		assertEquals(-1, PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1));
		// The OwnActivity built while signed in now shows the signed-out name, so it reacts to the
		// sign-out without being rebuilt.
		assertEquals("未登录", text(own, R.id.own_user_name));
		assertEquals(View.GONE, own.findViewById(R.id.rl_own_balance).getVisibility());
		assertFalse(own.findViewById(R.id.tv_kickCount).getVisibility() == View.VISIBLE);
		assertEquals(LoginActivity.class.getName(), opened(own, R.id.rl_own_kick));
	}
}
