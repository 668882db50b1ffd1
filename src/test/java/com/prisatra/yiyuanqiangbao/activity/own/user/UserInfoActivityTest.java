/*
 * Tests the profile screen of a signed-in user in three areas. The nickname is shown and changed
 * through UserInfoNameActivity. A phone is bound through UserInfoPhoneActivity with the SMS code
 * the stub server issued. An avatar is taken by camera or picked from the gallery, cropped and
 * uploaded. Each test uses the profile controller built in signIn, starts the child screen from
 * the intent the profile started, and pauses and resumes the profile to see refreshed values.
 * Server-side effects are confirmed by asking the server directly or by reading stored
 * preferences.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/** Profile (UserInfoActivity, as OwnActivity opens it): nickname, phone binding and avatar upload against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {

	/**
	 * Seeded account; its login answer carries the UserName that the nickname test checks.
	 */
	private static final String PHONE = "13800000008";

	/**
	 * Built fresh before each test and kept as a controller, so tests can pause and resume it
	 * after a child screen finishes.
	 */
	private ActivityController<UserInfoActivity> profile;

	/**
	 * Stores a name and an avatar URL before setup, so the profile shows them from the start. The
	 * user id label must match the id the sign-in returned.
	 */
	@Before
	public void signIn() {
		int userId = Server.signIn(PHONE);
		PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "userName", "老王");
		PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "headImg", "http://images.example/head/8.png");
		profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
		assertEquals(String.valueOf(userId), text(profile.get(), R.id.tv_userid));
	}

	@Test
	public void showsTheUserAndSavesANewNickname() {
		// No userMobile is stored at this point, so the phone row reads 未绑定.
		assertEquals("老王", text(profile.get(), R.id.tv_username));
		assertEquals("未绑定", text(profile.get(), R.id.tv_userphone));

		profile.get().findViewById(R.id.rl_usernick).performClick();
		Intent next = shadowOf(profile.get()).getNextStartedActivity();
		UserInfoNameActivity nick = Robolectric.buildActivity(UserInfoNameActivity.class, next).setup().get();
		EditText input = (EditText) nick.findViewById(R.id.et_usernick);
		assertEquals("老王", input.getText().toString());
		// The nanoTime-derived suffix makes the name differ from run to run, so later checks see
		// this run's save and not a name already on the server.
		String name = "王" + (System.nanoTime() % 100000);
		input.setText(name);
		nick.findViewById(R.id.btn_title_extend).performClick();
		Server.await(nick::isFinishing);

		// Resume makes the profile read the name again. The server's login answer for the same
		// account must then carry it too, which shows it was saved remotely.
		profile.pause().resume();
		assertEquals(name, text(profile.get(), R.id.tv_username));
		assertEquals(name, Server.ask("http://api.shop.example/api/user/login?usermobile=" + PHONE
				+ "&userpwd=e10adc3949ba59abbe56e057f20f883e", null).optJSONObject("Data").optString("UserName"));
	}

	@Test
	public void bindsThePhoneWithTheCodeSentAndRefusesAWrongCode() {
		profile.get().findViewById(R.id.rl_userphone).performClick();
		Intent next = shadowOf(profile.get()).getNextStartedActivity();
		UserInfoPhoneActivity bind = Robolectric.buildActivity(UserInfoPhoneActivity.class, next).setup().get();
		((EditText) bind.findViewById(R.id.et_userphone_phone)).setText(PHONE);
		// After the code is sent the button counts down in seconds. The issued code is then
		// fetched from the /stub/sms endpoint.
		bind.findViewById(R.id.btn_userphone_send).performClick();
		Server.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(((TextView) bind.findViewById(R.id.btn_userphone_send)).getText().toString().endsWith("秒"));
		String code = Server.ask("http://api.shop.example/stub/sms?phone=" + PHONE, null).optString("Data");

		EditText codeInput = (EditText) bind.findViewById(R.id.et_userphone_code);
		// Chooses a code sure to differ from the real one: 1111 when the real code is 0000,
		// otherwise 0000.
		codeInput.setText(code.equals("0000") ? "1111" : "0000");
		bind.findViewById(R.id.btn_userphone_bind).performClick();
		// A fixed 1.5 s wait lets the refusal come back. The screen must stay open, with no
		// userMobile stored.
		Server.settle(1500);
		assertTrue(!bind.isFinishing());
		assertNull(PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "userMobile", null));

		// The real code binds the phone and finishes the screen, and the resumed profile then
		// shows the number.
		codeInput.setText(code);
		bind.findViewById(R.id.btn_userphone_bind).performClick();
		Server.await(bind::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		profile.pause().resume();
		assertEquals(PHONE, text(profile.get(), R.id.tv_userphone));
	}

	@Test
	public void uploadsAPickedAndCroppedAvatarAndShowsIt() {
		// The camera permission is granted first, so choosing the camera leads straight to the
		// capture intent.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		UserInfoActivity activity = profile.get();
		// Clicking the avatar row opens a PopupWindow menu, which the test reads back from the
		// application shadow.
		activity.findViewById(R.id.rl_userdicon).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());

		// camera: the picture it took is cropped
		menu.getContentView().findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result has no data intent. The crop request points at the same Uri the
		// capture was told to write to through EXTRA_OUTPUT.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
		// a cancelled crop brings the menu back
		shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
		// Cancelling the crop shows the menu again, as a new latest popup.
		menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());

		// gallery: the picked picture is cropped, uploaded and shown
		menu.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The picked content Uri becomes the crop request's data.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		crop = shadowOf(activity).getNextStartedActivity();
		assertEquals(picked, crop.getData());
		// The crop result is a 200x200 green bitmap in the "data" extra. That same Bitmap must end
		// up as the avatar drawable.
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.GREEN);
		String before = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "headImg", null);
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		Server.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

		// A successful upload stores a new headImg URL under the upload path, replacing the one
		// set in signIn.
		String head = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "headImg", null);
		assertNotEquals(before, head);
		assertTrue(head, head.startsWith("http://images.example/upload/"));
		ImageView avatar = (ImageView) activity.findViewById(R.id.iv_userImg);
		assertEquals(cropped, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
	}
}
