/*
 * Exercises the win page's JavaScript bridge end to end. The test builds the page with an order
 * id, takes the object registered as "confirminterface" from the shadow WebView, and calls its
 * methods as page script would. The add call must start the address editor with both add flags.
 * The select call must start the address list for a result; the row picked there is fed back
 * through receiveResult, so the page loads a javascript: URL carrying that address.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.own.user.UserInfoAddressActivity;
import com.prisatra.yiyuanqiangbao.bean.AddressList.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older win page (ConfirmAddressActivity, which nothing in the app starts), opened for user 1's period 2
 * as the prize list opens the newer one: the page's "confirminterface" calls open the address screens, and
 * the address picked there (from stubs/server) is handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAddressActivityTest {

	@Test
	public void theAddressPickedForThePageIsHandedBackToIt() {
		int me = Server.signIn("13800000001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmAddressActivity.class);
		intent.putExtra("orderid", 2);
		ConfirmAddressActivity page = Robolectric.buildActivity(ConfirmAddressActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webView);
		// The page URL ends with the signed-in user id and the "orderid" extra as oid, so extra 2
		// becomes oid=2.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("userid=" + me + "&oid=2"));
		ConfirmAddressActivity.AddressJsInterface bridge =
				(ConfirmAddressActivity.AddressJsInterface) shadowOf(web).getJavascriptInterface("confirminterface");

		bridge.addAddress();
		// addAddress uses a plain start, so it appears as the next started activity, not one
		// started for a result.
		Intent add = shadowOf(page).getNextStartedActivity();
		assertEquals(UserInfoAddressActivity.class.getName(), add.getComponent().getClassName());
		assertTrue(add.getBooleanExtra("confirmAdd", false) && add.getBooleanExtra("isAdd", false));

		bridge.selectAddress();
		ShadowActivity.IntentForResult select = shadowOf(page).getNextStartedActivityForResult();
		assertTrue(select.intent.getBooleanExtra("confirmSelect", false));
		// The list screen is built from the very intent the page sent, so its confirmSelect flag
		// makes a row click return a result instead of opening the editor.
		UserInfoAddressActivity addresses = Robolectric.buildActivity(UserInfoAddressActivity.class, select.intent)
				.setup().get();
		ListView list = (ListView) addresses.findViewById(R.id.lv_user_address);
		Server.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		Address chosen = (Address) list.getAdapter().getItem(0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Robolectric does not route results between built activities, so the address screen's
		// result code and intent are delivered to the page by hand.
		shadowOf(page).receiveResult(select.intent, shadowOf(addresses).getResultCode(),
				shadowOf(addresses).getResultIntent());
		// Idling the main looper runs whatever the result handling queued, so the URL is read
		// after that work is done.
		ShadowLooper.idleMainLooper();
		// For an address with Id 5 the expected URL reads
		// javascript:setAddress(5,"name","address","mobile"): the id is unquoted and the three
		// strings are in double quotes.
		assertEquals("javascript:setAddress(" + chosen.Id + ",\"" + chosen.UserName + "\",\"" + chosen.Address
				+ "\",\"" + chosen.UserMobile + "\")", shadowOf(web).getLastLoadedUrl());
	}
}
