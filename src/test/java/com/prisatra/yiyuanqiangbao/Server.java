package com.prisatra.yiyuanqiangbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

/**
 * Test support: waits for answers of stubs/server (started by tools/test.sh), signs in as a seeded user, asks the server,
 * and the gestures and look-ups that several test classes share.
 */
public final class Server {

	private Server() {
	}

	/** Runs the main looper until the condition holds; fails after 15 s. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("no answer in time", System.currentTimeMillis() < end);
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper for a while (answers that are not awaited by a condition). */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Signs a seeded user (password 123456) in at the server's login path and stores the session in the prefs
	 * that the screens read, as LoginActivity does. Returns the user id.
	 */
	public static int signIn(String phone) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://api.shop.example/api/user/login")
					.openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write(("usermobile=" + phone + "&userpwd=" + AliasUtil.encode("123456"))
					.getBytes(StandardCharsets.UTF_8));
			JSONObject data = new JSONObject(new String(connection.getInputStream().readAllBytes(),
					StandardCharsets.UTF_8)).getJSONObject("Data");
			PrefsUtil.putBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", false);
			PrefsUtil.putInt(YiYuanDuoBaoApplication.appContext, "userId", data.getInt("UserId"));
			PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "loginToken", data.getString("loginToken"));
			return data.getInt("UserId");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Sends a form (POST) or, when form is null, a GET to the server, e.g. a /stub/ control path, and returns
	 * its JSON answer.
	 */
	public static JSONObject ask(String url, String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (form != null) {
				connection.setDoOutput(true);
				connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
			}
			return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Signs up a new user (a fresh phone number, password 123456) at the server's sign-up path and signs it in:
	 * a user with no records, prizes, share posts or red packets. Returns the user id.
	 */
	public static int signInNewUser() {
		String phone = freshPhone();
		ask("http://api.shop.example/api/user/regist", "phonenum=" + phone);
		String code = ask("http://api.shop.example/stub/sms?phone=" + phone, null).optString("Data");
		ask("http://api.shop.example/api/user/regist", "phonenum=" + phone + "&verfnum=" + code + "&userpwd="
				+ AliasUtil.encode("123456"));
		return signIn(phone);
	}

	/** A phone number that no user has yet (from the clock). */
	public static String freshPhone() {
		return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
	}

	/** A finger drag over a pull layout, as a user pulls down (dy > 0) or up (dy < 0), and lets go. */
	public static void drag(View layout, float dy) {
		long t = SystemClock.uptimeMillis();
		float y = dy > 0 ? 10 : 2000;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + dy, 0));
	}

	/** Scrolls the list to its last row, then pulls up on the layout: a load-more. */
	public static void pullUp(View layout, AbsListView list) {
		list.setSelection(list.getCount() - 1);
		settle(100);
		drag(layout, -400);
	}

	/**
	 * Taps the title of a tab on the screen's tab strip and returns that tab's page (the view of the
	 * fragment the pager made for it) once it shows its list or its empty view.
	 */
	public static View tab(FragmentActivity activity, int stripId, int pagerId, int position, int listId, int emptyId) {
		ViewGroup titles = (ViewGroup) ((ViewGroup) activity.findViewById(stripId)).getChildAt(0);
		titles.getChildAt(position).performClick();
		settle(300);
		View page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
		await(() -> ((ListView) page.findViewById(listId)).getAdapter() != null
				|| page.findViewById(emptyId).getVisibility() == View.VISIBLE);
		return page;
	}

	/** The text of the TextView with this id under root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the label that stands first in the row of this value's view. */
	public static String label(View value) {
		return ((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText().toString();
	}

	/** The text of the screen's TextView with this id. */
	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Clicks the view and returns the Intent of the screen the click started (null if none). */
	public static Intent clickAndNext(Activity activity, View view) {
		view.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A small PNG picture of one colour in the app's cache folder, as a camera or gallery would leave one. */
	public static File picture(String name, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
