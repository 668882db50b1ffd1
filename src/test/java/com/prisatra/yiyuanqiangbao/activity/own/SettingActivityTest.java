/*
 * Drives SettingActivity through its cache row, FAQ and About rows, update check and exit button,
 * and checks the screens and intents each one produces. The update check depends on the version
 * code the stub server reports, which a test sets through /stub/version. serverAtTheAppsOwnVersion
 * puts that code back to 1 before and after every test, so no test sees a newer version left by
 * another. Started activities are read off the settings screen's shadow, then built from their
 * intents to check what they load.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.ProblemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Settings (Me tab -> SettingActivity): cache size and clearing it, the update check against stubs/server
 * (current, and a newer version made available through /stub/version), FAQ, About, and signing out without a
 * session (signing out itself: OwnActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * Query to the server's version endpoint with the code appended. VERSION + 1 asks for code=1,
	 * which the app answers with the up-to-date toast. VERSION + 2 makes a newer version
	 * available, and the app answers with the update dialog.
	 */
	private static final String VERSION = "http://api.shop.example/stub/version?code=";

	/**
	 * Builds the activity from an explicit intent and runs setup, so its views and click listeners
	 * are in place before any test clicks.
	 */
	private SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
	}

	/**
	 * Runs both before and after each test, so a raised version cannot reach the next test even
	 * when the update test fails midway.
	 */
	@Before
	@After
	public void serverAtTheAppsOwnVersion() {
		Server.ask(VERSION + 1, null);
	}

	@Test
	public void theCacheSizeIsShownAndClearedAndFaqAndAboutOpen() throws Exception {
		// Writes 3 * 1024 = 3072 bytes under the app's cache directory before the screen opens.
		// The size shown at start is that file alone: 3072 / 1024 = 3.00, shown as "3.00KB".
		Application app = RuntimeEnvironment.getApplication();
		File cached = new File(app.getCacheDir(), "images/cached.jpg");
		cached.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[3 * 1024]);
		}
		SettingActivity settings = open();
		TextView size = (TextView) settings.findViewById(R.id.tv_cache);
		assertEquals("3.00KB", size.getText().toString());
		// Clearing deletes the file, and the label turns to "0.00M", a different unit from the KB
		// reading above.
		settings.findViewById(R.id.rl_setting_cache).performClick();
		assertEquals("0.00M", size.getText().toString());
		assertFalse(cached.exists());

		// FAQ and About are each checked the same way: take the intent the row started from the
		// settings shadow, build the target activity from it, and read the URL its BridgeWebView
		// last loaded.
		settings.findViewById(R.id.rl_setting_problem).performClick();
		Intent faqIntent = shadowOf(settings).getNextStartedActivity();
		ProblemActivity faq = Robolectric.buildActivity(ProblemActivity.class, faqIntent).setup().get();
		assertEquals("http://web.shop.example/About/CommonQuestion",
				shadowOf((BridgeWebView) faq.findViewById(R.id.wv_problem)).getLastLoadedUrl());
		settings.findViewById(R.id.rl_setting_about).performClick();
		Intent aboutIntent = shadowOf(settings).getNextStartedActivity();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
		assertEquals("http://h5.shop.example/About/AboutUs",
				shadowOf((BridgeWebView) about.findViewById(R.id.webview_about)).getLastLoadedUrl());
	}

	@Test
	public void theUpdateCheckSaysCurrentThenOffersTheNewerVersion() {
		SettingActivity settings = open();
		// First check, with the server at code 1. The answer arrives asynchronously, so the test
		// waits for the up-to-date toast, then asserts that no dialog appeared.
		settings.findViewById(R.id.rl_setting_update).performClick();
		Server.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, ShadowDialog.getLatestDialog());

		// With the served code raised to 2, the same click shows the update dialog instead of the
		// toast.
		Server.ask(VERSION + 2, null);
		settings.findViewById(R.id.rl_setting_update).performClick();
		Server.await(() -> ShadowDialog.getLatestDialog() != null);
		// Puts the server back at code 1 as soon as the dialog is up, since the check it answered
		// is done; the @After method does the same.
		Server.ask(VERSION + 1, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString().startsWith("发现新版本"));
		// Update now starts an ACTION_VIEW intent on the APK's URL and closes the dialog.
		dialog.findViewById(R.id.btn_update_now).performClick();
		Intent download = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(Uri.parse("http://images.example/app/update.apk"), download.getData());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void signingOutWhileSignedOutIsRefused() {
		SettingActivity settings = open();
		// With no session stored, the exit button only shows a toast and the screen stays open.
		settings.findViewById(R.id.btn_setting_exit).performClick();
		assertEquals("您未登录", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.isFinishing());
	}
}
