/*
 * Signs a user in, opens BalanceActivity with the balance passed as the string extra
 * "balanceCount", and checks that it shows that value verbatim under the title "账户余额". The test
 * then checks that tapping the recharge row starts RechargeCenterActivity; only the class of the
 * started intent is checked, not its extras.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BalanceActivity (another version; nothing in the app opens it): the balance it is given and its recharge row. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

	@Test
	public void showsTheGivenBalanceAndItsRowOpensTheTopUp() {
		Server.signIn("13800000008");
		// The balance arrives as a String, so "500" is expected back character for character.
		BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class,
				new Intent().putExtra("balanceCount", "500")).setup().get();
		TextView shown = (TextView) balance.findViewById(R.id.tv_userBalance);
		assertEquals("500", shown.getText().toString());
		assertEquals("账户余额", ((TextView) balance.findViewById(R.id.tv_title_name)).getText().toString());

		balance.findViewById(R.id.rl_user_recharge).performClick();
		// The next started intent is the one the row click produced, because nothing else in this
		// test starts an activity.
		Intent recharge = shadowOf(balance).getNextStartedActivity();
		assertEquals(RechargeCenterActivity.class.getName(), recharge.getComponent().getClassName());
	}
}
