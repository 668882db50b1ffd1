package com.prisatra.yiyuanqiangbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

/** Test support: waits for answers of stubs/server (started by .ci/run) and signs in as a seeded user. */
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
		String phone = "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
		ask("http://api.shop.example/api/user/regist", "phonenum=" + phone);
		String code = ask("http://api.shop.example/stub/sms?phone=" + phone, null).optString("Data");
		ask("http://api.shop.example/api/user/regist", "phonenum=" + phone + "&verfnum=" + code + "&userpwd="
				+ AliasUtil.encode("123456"));
		return signIn(phone);
	}

	/** Scrolls the list to its last row, then drags a finger up on the layout and lets go: a load-more. */
	public static void pullUp(PullToRefreshLayout layout, ListView list) {
		list.setSelection(list.getCount() - 1);
		settle(100);
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f;
		float y = layout.getHeight() - 10;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
	}
}
