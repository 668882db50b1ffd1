package com.prisatra.yiyuanqiangbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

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
}
