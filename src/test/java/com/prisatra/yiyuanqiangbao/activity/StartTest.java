/*
 * Walks the app's start path under Robolectric in one test whose steps build on each other. First
 * the splash's timed start of MainActivity. Then the cart badge, driven by a row inserted through
 * CartDao and the ADD_BILL_ACTION broadcast, and a tab switch through a "tab" extra. Then the home
 * screen filled from the stub server: collectTexts gathers its visible texts and it is drawn to
 * target/start.png. Finally the back key goes to MainActivity.
 */
package com.prisatra.yiyuanqiangbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivity;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.db.CartDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: SplashActivity -> MainActivity (tabs, "tab" extra, cart count), and the home tab's screen against
 * stubs/server. It is also the README's start command: it prints the home screen's texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void splashOpensMainWhoseTabsAndCartCountFollowTheIntentAndTheCart() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the main looper's clock by three seconds so that the splash's delayed start of
		// the next screen has run before the started Intent is read.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(0, main.getTabHost().getCurrentTab());
		TextView cartCount = (TextView) main.findViewById(R.id.tv_main_cartCount);
		// An empty cart hides the badge rather than showing a zero.
		assertEquals(View.GONE, cartCount.getVisibility());

		Treature.Data.TreatureList period = new Treature.Data.TreatureList();
		period.setOrderId(1);
		new CartDao(RuntimeEnvironment.getApplication()).insertItem(period, 1);
		// The badge changes on this broadcast, not on the database insert. The idle that follows
		// lets the receiver run before the text is read.
		main.sendBroadcast(new Intent(MainActivity.ADD_BILL_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals("1", cartCount.getText().toString());

		main.onNewIntent(new Intent().putExtra("tab", 3));
		assertEquals(3, main.getTabHost().getCurrentTab());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		GrabTreatureActivity home = Robolectric.buildActivity(GrabTreatureActivity.class).setup().get();
		GridView goods = (GridView) home.findViewById(R.id.lv_grabtreatruelist);
		// An adapter with no rows does not end the wait, so the printed texts and the picture
		// include goods from the server.
		Server.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
		View screen = home.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(screen, texts);
		System.out.println("Home screen texts:" + texts);
		// The decor view has a size because setup() laid it out, and NATIVE graphics mode makes
		// draw put real pixels into the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, because FileOutputStream does not create folders.
		try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		// Back on a tab screen is left to MainActivity (BaseActivity.onKeyDown), which closes on it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// False means the home screen does not handle back itself and leaves the key to the screen
		// hosting it.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(home.isFinishing());
		// Both a down and an up event are sent, the pair a real key press produces.
		main.dispatchKeyEvent(back);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	/**
	 * Depth-first walk that skips a view which is not VISIBLE together with its whole subtree, and
	 * appends each non-empty TextView text after " | ". Buttons are TextViews, so their labels are
	 * printed too.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
