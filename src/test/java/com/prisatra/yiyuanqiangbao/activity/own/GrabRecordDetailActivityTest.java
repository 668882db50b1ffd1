/*
 * Builds the grab-record detail screen from an order id and a user id taken from the intent
 * extras, with no sign-in. It checks that the WebView loaded the detail page for exactly those two
 * values, and that the title's back row finishes the screen.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.prisatra.yiyuanqiangbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older grab-record detail (GrabRecordDetailActivity, which nothing in the app starts): the page of a
 * user's grab in a period, served by stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabRecordDetailActivityTest {

	@Test
	public void thePageOfTheGrabIsLoadedAndBackCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrabRecordDetailActivity.class);
		intent.putExtra("orderId", 12);
		intent.putExtra("userid", 1);
		GrabRecordDetailActivity detail = Robolectric.buildActivity(GrabRecordDetailActivity.class, intent).setup().get();
		// The extras "orderId" and "userid" become the query keys orderid and userid, with userid
		// first, so 12 and 1 give userid=1&orderid=12.
		String page = shadowOf((WebView) detail.findViewById(R.id.web_grabDetail)).getLastLoadedUrl();
		assertEquals("http://web.shop.example/order/QbaoDetail?userid=1&orderid=12", page);
		detail.findViewById(R.id.ll_title_back).performClick();
		assertTrue(detail.isFinishing());
	}
}
