package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Me tab's web pages: the luck page (LuckActivity), whose page messages open the app's screens, and the
 * contact page (ContactUs).
 */
@RunWith(RobolectricTestRunner.class)
public class LuckActivityTest {

	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theLuckPagesMessagesOpenTheScreensTheyName() {
		Server.signIn("13800000001");
		LuckActivity luck = Robolectric.buildActivity(LuckActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LuckActivity.class)).setup().get();
		BridgeWebView page = (BridgeWebView) luck.findViewById(R.id.wv_luck);
		page.dispatch("QbJsBridge_RobRecord", "{}");
		assertEquals(GrabTreatureRecordActivity.class.getName(), started(luck));
		page.dispatch("QbJsBridge_recharge", "{}");
		assertEquals(RechargeCenterActivity.class.getName(), started(luck));
		page.dispatch("QbJsBridge_goodsDetail", "{\"orderId\":\"12\"}");
		Intent detail = shadowOf(luck).getNextStartedActivity();
		assertEquals(TreatureDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(12, detail.getIntExtra("orderId", -1));
		page.dispatch("QbJsBridge_RobTreasure", "{}");
		Intent home = shadowOf(luck).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("tab", -1));

		// signed out, the page's top-up asks for sign-in first
		PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "isfirstlogin", true);
		page.dispatch("QbJsBridge_recharge", "{}");
		assertEquals(LoginActivity.class.getName(), started(luck));
	}

	@Test
	public void theContactPageLoadsAndItsBackCloses() {
		ContactUs contact = Robolectric.buildActivity(ContactUs.class,
				new Intent(RuntimeEnvironment.getApplication(), ContactUs.class)).setup().get();
		assertEquals("http://h5.shop.example/About/ContactUs",
				shadowOf((WebView) contact.findViewById(R.id.wv_contactus)).getLastLoadedUrl());
		contact.findViewById(R.id.ll_title_back).performClick();
		assertTrue(contact.isFinishing());
	}
}
