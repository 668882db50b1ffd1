package com.prisatra.yiyuanqiangbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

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

	/** Stores a seeded user's session in the prefs the way LoginActivity does. */
	public static void signIn(int userId, String token) {
		PrefsUtil.putBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", false);
		PrefsUtil.putInt(YiYuanDuoBaoApplication.appContext, "userId", userId);
		PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "loginToken", token);
	}
}
