/*
 * Drives the sign-in and sign-up screens through paths that never complete a sign-in. Each test
 * checks toasts, dialogs and the saved prefs to show that no account was stored. signedIn reads
 * the isfirstlogin flag, which is false only once a sign-in has been saved, so every check of it
 * here expects false.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The sign-in screen (LoginActivity) and sign-up (FastRegisterAtivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private static boolean signedIn() {
		// The default of true makes missing prefs count as signed out.
		return !PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
	}

	/** The phone pattern of both screens is a hidden (blank) string: any typed number is refused. */
	@Test
	public void theHiddenPhoneCheckStopsSignInAndSignUpAndAnEmptyPhoneIsNamed() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// An empty phone number is caught before the pattern check, so it gets its own toast.
		login.findViewById(R.id.btn_login_button).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		login.usernameEdit.setText("13800000007");
		login.passwordEdit.setText("123456");
		login.findViewById(R.id.btn_login_button).performClick();
		assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
		// There is no visible sign to wait on after a refusal, so settle gives any request time to
		// run before the prefs are checked.
		Server.settle(500);
		assertFalse(signedIn());

		FastRegisterAtivity register = Robolectric.buildActivity(FastRegisterAtivity.class).setup().get();
		// A fresh number cannot already have a code sent to it, so an empty SMS lookup below can
		// only mean the buttons sent nothing.
		String phone = Server.freshPhone();
		((EditText) register.findViewById(R.id.et_fastRegister_phone)).setText(phone);
		register.findViewById(R.id.btn_fastRegister_send).performClick();
		assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
		register.findViewById(R.id.btn_fastRegister_complete).performClick();
		assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
		Server.settle(500);
		// Null Data for this number shows that no code was sent by either button.
		assertTrue(Server.ask("http://api.shop.example/stub/sms?phone=" + phone, null).isNull("Data"));
	}

	@Test
	public void thirdPartySignInReachesTheUnavailableStandInAndAServerErrorCodeShowsItsDialog() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// QQ: the stand-in reports the platform unavailable, the waiting dialog closes
		login.findViewById(R.id.ll_login_qq).performClick();
		assertFalse(login.loadingDialog.isShowing());
		// WeChat: the stand-in says the app is not installed; the code's toast text is a hidden string
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.ll_login_weixin).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertFalse(signedIn());

		// a profile as the SDK would hand it over; the server answers OtherLogin with 501 for this account
		HashMap<String, String> profile = new HashMap<>();
		profile.put("screen_name", "QQ用户");
		profile.put("openid", "qq-blocked-10");
		profile.put("profile_image_url", "http://images.example/head/10.png");
		// Calling the listener directly feeds in the profile as if the platform had returned it.
		// The openid selects the account that the server refuses.
		login.otherAuthListener.onComplete(SHARE_MEDIA.QQ, UMAuthListener.ACTION_GET_PROFILE, profile);
		// The alert is the only sign that the 501 reply was handled, so the test waits on it
		// instead of a fixed time.
		Server.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("账号存在异常，请联系客服!",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertFalse(login.loadingDialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the dialog closes the screen, and the flag check after it shows nothing was
		// saved on the way out.
		Server.await(login::isFinishing);
		assertFalse(signedIn());
	}
}
