/*
 * Walks a password reset end to end against the stub server. It requests a code on
 * FindPasswordActivity, has a wrong code refused, then enters the code the server actually issued.
 * It sets the password on SavePasswordActivity and lets LoginActivity sign in directly from the
 * intent it is handed. Each screen is built from the intent the previous one started, and the test
 * waits on toasts or on a screen finishing where a server reply is asynchronous. The end checks
 * what sign-in leaves in preferences and that the login broadcast went out.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Password reset: FindPasswordActivity -> SavePasswordActivity -> LoginActivity's direct sign-in. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

	/**
	 * Phone of a seeded account; the sign-in at the end expects it to belong to user id 7, named
	 * 晓丽.
	 */
	private static final String PHONE = "13800000007";

	@Test
	public void aCodeFromTheServerLetsANewPasswordBeSetAndSignsIn() {
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		((EditText) find.findViewById(R.id.et_fastRegister_phone)).setText(PHONE);
		Button send = (Button) find.findViewById(R.id.btn_fastRegister_send);
		// Sending starts a countdown, so once the sent toast appears the button text ends in 秒
		// instead of its idle label.
		send.performClick();
		Server.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(send.getText().toString().endsWith("秒"));

		// a wrong code is refused and nothing opens
		EditText code = (EditText) find.findViewById(R.id.et_fastRegister_identify);
		code.setText("000000");
		find.findViewById(R.id.btn_fastRegister_complete).performClick();
		Server.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(find).getNextStartedActivity());

		// Reads the code the server issued for this phone from the "Data" field of /stub/sms and
		// types it. The same complete step that refused 000000 now opens SavePasswordActivity,
		// with the phone as its usermobile extra.
		code.setText(Server.ask("http://api.shop.example/stub/sms?phone=" + PHONE, null).optString("Data"));
		find.findViewById(R.id.btn_fastRegister_complete).performClick();
		Server.await(() -> shadowOf(find).peekNextStartedActivity() != null);
		Intent next = shadowOf(find).getNextStartedActivity();
		assertEquals(SavePasswordActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PHONE, next.getStringExtra("usermobile"));

		// the new password (the seeded one again, so the user's token stays) twice, then direct sign-in
		SavePasswordActivity save = Robolectric.buildActivity(SavePasswordActivity.class, next).setup().get();
		((EditText) save.findViewById(R.id.et_savepassword_password)).setText("123456");
		((EditText) save.findViewById(R.id.et_savepassword_confirm)).setText("123456");
		save.findViewById(R.id.btn_savepassword_submit).performClick();
		// Submitting finishes both SavePasswordActivity and the FindPasswordActivity behind it. It
		// also starts LoginActivity with directlogin set to true, which signs in with no click.
		Server.await(save::isFinishing);
		assertTrue(find.isFinishing());
		Intent login = shadowOf(save).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("directlogin", false));

		LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		Server.await(signIn::isFinishing);
		// After the direct sign-in, isfirstlogin is false and the user's id and name are stored.
		assertFalse(PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true));
		assertEquals(7, PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1));
		assertEquals("晓丽", PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "userName", ""));
		// the password is kept only as the digest it is sent as, never as typed
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getAll().containsValue("123456"));
		// Sign-in must also send the loginAction broadcast; the test scans every broadcast the
		// application sent for one with that action.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(intent -> LoginActivity.loginAction.equals(intent.getAction())));
	}
}
