/*
 * Runs the sign-up end to end against the stub server. regist sends a code for a fresh phone, the
 * stub sms endpoint returns that code, and RegistActivity is started with phone and code as
 * extras. A click without a password is refused and the activity stays open. With a password it
 * finishes, starts LoginActivity for a direct login, broadcasts REGIST_SUCCESS_ACTION, and the
 * server then accepts a login with that password.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.util.AliasUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older sign-up (RegistActivity, which nothing in the app starts): started with a phone number and the SMS
 * code stubs/server sent to it, it sets the password, and the new account signs in directly.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

	@Test
	public void aPasswordForTheVerifiedPhoneMakesTheAccountAndSignsIn() {
		// A fresh number keeps the new account from clashing with one another test has made.
		String phone = Server.freshPhone();
		Server.ask("http://api.shop.example/api/user/regist", "phonenum=" + phone);
		// The code is read back from the stub's sms endpoint as the Data field.
		String code = Server.ask("http://api.shop.example/stub/sms?phone=" + phone, null).optString("Data");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class);
		intent.putExtra("usermobile", phone);
		intent.putExtra("verfnum", code);
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
		assertEquals(phone, ((EditText) regist.findViewById(R.id.et_regist_phone)).getText().toString());

		regist.findViewById(R.id.btn_regist).performClick();
		assertEquals("请先输入密码", ShadowToast.getTextOfLatestToast());
		assertFalse(regist.isFinishing());

		((EditText) regist.findViewById(R.id.et_regist_password)).setText("654321");
		regist.findViewById(R.id.btn_regist).performClick();
		Server.await(regist::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The login screen gets the phone and the plain password as extras, with directlogin set.
		Intent login = shadowOf(regist).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("directlogin", false));
		assertEquals(phone, login.getStringExtra("usermobile"));
		assertEquals("654321", login.getStringExtra("userpwd"));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> RegistActivity.REGIST_SUCCESS_ACTION.equals(i.getAction())));
		// The password is sent through AliasUtil.encode, as the login request expects; Code 1 is
		// the success this test requires.
		assertEquals(1, Server.ask("http://api.shop.example/api/user/login",
				"usermobile=" + phone + "&userpwd=" + AliasUtil.encode("654321")).optInt("Code"));
	}
}
