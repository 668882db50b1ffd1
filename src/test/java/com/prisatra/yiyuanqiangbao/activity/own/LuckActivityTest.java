/*
 * Builds two web screens and checks how each one links back to the app. On the luck page, a
 * recharge message sent through the bridge with nobody signed in must open login. On the contact
 * page, the test checks the loaded URL and that the back row finishes the screen.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prisatra.yiyuanqiangbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Me tab's web pages: the luck page (LuckActivity), whose page messages open the app's screens (signed in:
 * FindActivityTest), and the contact page (ContactUs).
 */
@RunWith(RobolectricTestRunner.class)
public class LuckActivityTest {

	@Test
	public void theLuckPagesTopUpSignedOutOpensLogin() {
		LuckActivity luck = Robolectric.buildActivity(LuckActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LuckActivity.class)).setup().get();
		BridgeWebView page = (BridgeWebView) luck.findViewById(R.id.wv_luck);
		// dispatch delivers the recharge message with an empty JSON body, as page script would.
		// With nobody signed in, it must lead to the login screen.
		page.dispatch("QbJsBridge_recharge", "{}");
		assertEquals(LoginActivity.class.getName(), shadowOf(luck).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theContactPageLoadsAndItsBackCloses() {
		ContactUs contact = Robolectric.buildActivity(ContactUs.class,
				new Intent(RuntimeEnvironment.getApplication(), ContactUs.class)).setup().get();
		assertEquals("http://h5.shop.example/About/ContactUs",
				shadowOf((WebView) contact.findViewById(R.id.wv_contactus)).getLastLoadedUrl());
		contact.findViewById(R.id.ll_title_back).performClick();
		// isFinishing being true after the back click shows that finish was called.
		assertTrue(contact.isFinishing());
	}
}
