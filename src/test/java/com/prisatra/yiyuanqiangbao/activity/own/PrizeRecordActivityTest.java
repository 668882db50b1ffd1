/*
 * Exercises PrizeRecordActivity and the screens its rows open, against the stub server at SERVER.
 * restoreTheSeededWins runs before and after each test, putting period 2 back to step 1 and period
 * 1 back to unshared, so tests that confirm or share can run in any order. open builds the
 * activity and waits until the list has rows or the empty view shows. row finds a period by
 * OrderId, and backUntil pauses and resumes the controller to reload the list. Flows between
 * screens are driven by hand: each started intent is built into its own activity, and one
 * activity's result code and intent are passed to the next with receiveResult.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static com.prisatra.yiyuanqiangbao.Server.label;
import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.UserInfoAddressActivity;
import com.prisatra.yiyuanqiangbao.bean.PrizeRecord.Data.PrizeInfo;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Prize records (Me tab -> PrizeRecordActivity) against stubs/server as user 1, who won period 1 (received,
 * not shared), period 2 (address to confirm) and period 3 (shared): each win's step, the win page with its
 * address bridges, the share popup, and posting a share with images (ReportShareBillActivity2).
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeRecordActivityTest {

	/**
	 * Base of each direct request the tests make to the stub server, for resetting wins, reading
	 * share records and fetching uploaded images.
	 */
	private static final String SERVER = "http://api.shop.example";

	/**
	 * Kept so backUntil and the share test can pause and resume the same activity, which reloads
	 * its list.
	 */
	private ActivityController<PrizeRecordActivity> controller;
	private PrizeRecordActivity activity;
	private ListView list;

	@Before
	@After
	public void restoreTheSeededWins() {
		// Moves period 2 back to step 1, so its button reads 确认收货地址 again after a test confirmed
		// an address.
		Server.ask(SERVER + "/stub/step?orderid=2&step=1", null);
		// Makes period 1 unshared again, so its 晒单分享 button shows after a test posted a share.
		Server.ask(SERVER + "/stub/unshare?orderid=1", null);
	}

	private void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeRecordActivity.class);
		controller = Robolectric.buildActivity(PrizeRecordActivity.class, intent).setup();
		activity = controller.get();
		list = (ListView) activity.findViewById(R.id.lv_prize_record);
		// The list fills after setup, so the wait accepts either outcome: rows for a winner, the
		// empty view for a user without wins.
		Server.await(() -> list.getAdapter().getCount() > 0
				|| activity.findViewById(R.id.rl_record_nothing).getVisibility() == View.VISIBLE);
	}

	/** The row of a period, as the list shows it now. */
	private View row(int orderId) {
		// Matches by OrderId rather than index, so tests do not depend on the adapter's order. A
		// missing period fails with an AssertionError naming it.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((PrizeInfo) list.getAdapter().getItem(i)).OrderId == orderId) {
				return list.getAdapter().getView(i, null, list);
			}
		}
		throw new AssertionError("no win of period " + orderId);
	}

	/** Comes back to the list (onResume reloads it) and waits for the row of the period to read so. */
	private void backUntil(int orderId, String button) {
		// Pausing and resuming runs onResume again, which reloads the list. The condition builds a
		// fresh row on each check until the button reads the expected text.
		controller.pause().resume();
		Server.await(() -> button.equals(text(row(orderId), R.id.btn_prizeRecored_confirmAddress)));
	}

	@Test
	public void winsShowTheirStepAndAWinIsSharedThroughThePopup() {
		Server.signIn("13800000001");
		open();
		// Period 2 sits at the confirm step: its button asks to confirm the address and its share
		// area is hidden.
		View confirm = row(2);
		assertEquals("确认收货地址", text(confirm, R.id.btn_prizeRecored_confirmAddress));
		assertEquals(View.GONE, confirm.findViewById(R.id.ll_prizeRecored_share).getVisibility());
		// the join count and the price stand beside their own labels
		assertEquals("本期参与：", label(confirm.findViewById(R.id.tv_prizeRecord_sumCount)));
		// label reads the caption beside a value view; the value 6 is period 2's join count.
		assertEquals("6", text(confirm, R.id.tv_prizeRecord_sumCount));
		assertEquals("总需：", label(confirm.findViewById(R.id.tv_prizeRecord_UserSumCount)));
		View shared = row(3);
		// A shared win shows its received mark and hides the action button altogether.
		assertEquals(View.VISIBLE, shared.findViewById(R.id.tv_prizeRecored_hasget).getVisibility());
		assertEquals(View.GONE, shared.findViewById(R.id.btn_prizeRecored_confirmAddress).getVisibility());
		assertEquals("晒单分享", text(row(1), R.id.btn_prizeRecored_confirmAddress));
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.btn_prizeRecored_confirmAddress).getVisibility());

		// a row opens the win page of its period
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The click starts ConfirmAddressActivity2 with the first item's OrderId as orderid,
		// whichever period that row holds.
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConfirmAddressActivity2.class.getName(), page.getComponent().getClassName());
		assertEquals(((PrizeInfo) list.getAdapter().getItem(0)).OrderId, page.getIntExtra("orderid", -1));

		// share: the popup offers the platforms; the share stand-in reports WeChat unavailable
		shared.findViewById(R.id.ll_prizeRecored_share).performClick();
		// The popup is taken from the application shadow as the latest one shown, so it is the one
		// opened by the click just above.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.ll_weixin).performClick();
		assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
		popup.getContentView().findViewById(R.id.btn_popup_exit).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void anAddressChosenFromTheWinPageConfirmsTheWin() throws Exception {
		Server.signIn("13800000001");
		open();
		row(2).findViewById(R.id.btn_prizeRecored_confirmAddress).performClick();
		Intent pageIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(2, pageIntent.getIntExtra("orderid", -1));
		// The started intent is only recorded, so the test builds the win page from it itself.
		ConfirmAddressActivity2 page = Robolectric.buildActivity(ConfirmAddressActivity2.class, pageIntent).setup().get();
		BridgeWebView web = (BridgeWebView) page.findViewById(R.id.webView);
		// The first load is checked only for the period, as orderid=2.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("orderid=2"));

		// the page's "add" opens the address form in the confirm flow
		web.dispatch("QbJsBridge_AddNewAddress", "{}");
		// getNextStartedActivityForResult removes the start it returns, so each bridge call is
		// checked against its own intent.
		Intent add = shadowOf(page).getNextStartedActivityForResult().intent;
		// Both flags must be set on the address form's intent; a missing extra defaults to false
		// and fails.
		assertTrue(add.getBooleanExtra("confirmAdd", false) && add.getBooleanExtra("isAdd", false));

		// the page's "select" opens my addresses; the one tapped comes back and the page reloads with it
		web.dispatch("QbJsBridge_SelectNewAddress", "{}");
		Intent select = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(UserInfoAddressActivity.class.getName(), select.getComponent().getClassName());
		UserInfoAddressActivity addresses = Robolectric.buildActivity(UserInfoAddressActivity.class, select).setup().get();
		ListView addressList = (ListView) addresses.findViewById(R.id.lv_user_address);
		// The adapter may not exist until the addresses load, so the wait checks it for null
		// before counting.
		Server.await(() -> addressList.getAdapter() != null && addressList.getAdapter().getCount() > 0);
		addressList.performItemClick(addressList.getAdapter().getView(0, null, addressList), 0, 0);
		// Tapping an address finishes the list with a result, and receiveResult then hands that
		// code and intent to the page.
		assertTrue(addresses.isFinishing());
		shadowOf(page).receiveResult(select, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		String reload = shadowOf(web).getLastLoadedUrl();
		// The reload spells orderId with a capital I, unlike the first load. addressId must be
		// present, but its value is not checked.
		assertTrue(reload, reload.contains("orderId=2") && reload.contains("addressId="));

		// the page (a WebView, which loads nothing here) is opened as the WebView would open it
		new URL(reload).openStream().close();
		backUntil(2, "等待发货");
		assertEquals(View.VISIBLE, row(2).findViewById(R.id.ll_prizeRecored_share).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to tell the pictures apart by colour
	public void aShareWithTextAndThreeImagesIsPostedAndTheWinShowsShared() throws Exception {
		// signIn returns the user id, which the MyShareRecords query below needs.
		int me = Server.signIn("13800000001");
		open();
		row(1).findViewById(R.id.btn_prizeRecored_confirmAddress).performClick();
		Intent reportIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReportShareBillActivity2.class.getName(), reportIntent.getComponent().getClassName());
		ReportShareBillActivity2 report = Robolectric.buildActivity(ReportShareBillActivity2.class, reportIntent)
				.setup().get();
		assertEquals("蓝牙耳机", ((TextView) report.findViewById(R.id.tv_share_goodsName)).getText().toString());
		assertEquals("10000025", text(report, R.id.tv_share_snatch)); // the winning number, not the first one

		// no text, then no image: refused before anything is sent
		View post = report.findViewById(R.id.rl_share);
		// Text is checked before images: with no text the toast asks for a comment, and only once
		// text is set does the image check answer.
		post.performClick();
		assertEquals("请先输入评论", ShadowToast.getTextOfLatestToast());
		((EditText) report.findViewById(R.id.et_share_content)).setText("耳机音质很好，开心！");
		post.performClick();
		assertEquals("请至少选择1张图片", ShadowToast.getTextOfLatestToast());

		// three images through the image selector: the system picker's answer goes to the selector screen,
		// whose answer goes to the report screen
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA);
		// The add button starts the image selector for a result; the selector then starts
		// ACTION_GET_CONTENT itself.
		report.findViewById(R.id.iv_addImg).performClick();
		Intent selectorIntent = shadowOf(report).getNextStartedActivityForResult().intent;
		Activity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, selectorIntent).setup().get();
		Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE };
		// Each picture is a file of one colour, so after upload the order can be read back from
		// the pixels: red, green, blue.
		ClipData picked = ClipData.newRawUri("images", Uri.fromFile(Server.picture("a", colors[0])));
		picked.addItem(new ClipData.Item(Uri.fromFile(Server.picture("b", colors[1]))));
		picked.addItem(new ClipData.Item(Uri.fromFile(Server.picture("c", colors[2]))));
		Intent answer = new Intent();
		answer.setClipData(picked);
		// Two hops: the picker's answer goes to the selector, then the selector's result code and
		// intent go to the report screen.
		shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, answer);
		shadowOf(report).receiveResult(selectorIntent, shadowOf(selector).getResultCode(),
				shadowOf(selector).getResultIntent());
		// With three images the third slot shows and the add button hides.
		assertEquals(View.VISIBLE, report.findViewById(R.id.iv_shareImg3).getVisibility());
		assertEquals(View.GONE, report.findViewById(R.id.iv_addImg).getVisibility());
		String[] saved = new File(Environment.getExternalStorageDirectory(), "dotOrderImage").list();
		assertEquals(3, saved.length); // one file a picture, though all three are saved in one second

		post.performClick();
		Server.await(report::isFinishing);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		// the post keeps its pictures in the order they were picked
		String[] images = Server.ask(SERVER + "/api/user/MyShareRecords", "type=1&userid=" + me + "&token="
				+ PrefsUtil.getString(activity, "loginToken", null)).getJSONObject("Data").getJSONArray("List")
				.getJSONObject(0).getString("ShareImage").split(";");
		for (int i = 0; i < colors.length; i++) {
			try (InputStream in = new URL(images[i]).openStream()) {
				// Pixel (10, 10) of each decoded image is compared.
				int pixel = BitmapFactory.decodeStream(in).getPixel(10, 10);
				// ANDing with 0xFFC0C0C0 keeps alpha and the top two bits of each channel, so a
				// slightly shifted colour still matches: Color.RED, 0xFFFF0000, becomes ffc00000.
				assertEquals(images[i], Integer.toHexString(colors[i] & 0xFFC0C0C0),
						Integer.toHexString(pixel & 0xFFC0C0C0));
			}
		}
		// Resuming reloads the list; the wait ends once period 1's button is gone, as it is for a
		// shared win.
		controller.pause().resume();
		Server.await(() -> row(1).findViewById(R.id.btn_prizeRecored_confirmAddress).getVisibility() == View.GONE);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is no picture decodes to null
	public void choosingAgainFewerImagesOneUnreadablePostsOnlyTheReadableOne() throws Exception {
		int me = Server.signIn("13800000001");
		open();
		row(1).findViewById(R.id.btn_prizeRecored_confirmAddress).performClick();
		ReportShareBillActivity2 report = Robolectric.buildActivity(ReportShareBillActivity2.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		((EditText) report.findViewById(R.id.et_share_content)).setText("耳机音质很好，开心！");
		ArrayList<String> three = new ArrayList<>(Arrays.asList(Server.picture("a", Color.RED).getPath(),
				Server.picture("b", Color.GREEN).getPath(), Server.picture("c", Color.BLUE).getPath()));
		// onActivityResult is called directly with request code 1 and a select_result list of file
		// paths, skipping the selector screens.
		report.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", three));
		File notAPicture = File.createTempFile("broken", ".jpg");
		ArrayList<String> two = new ArrayList<>(Arrays.asList(Server.picture("d", Color.RED).getPath(),
				notAPicture.getPath()));
		// A second result replaces the first: three paths, then two, one of them an empty temp
		// file named .jpg.
		report.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", two));

		report.findViewById(R.id.rl_share).performClick();
		Server.await(report::isFinishing);
		String images = Server.ask(SERVER + "/api/user/MyShareRecords", "type=1&userid=" + me + "&token="
				+ PrefsUtil.getString(activity, "loginToken", null)).getJSONObject("Data").getJSONArray("List")
				.getJSONObject(0).getString("ShareImage");
		// Only the readable picture is posted, so ShareImage holds one entry; the message prints
		// the whole string if not.
		assertEquals(images, 1, images.split(";").length);
	}

	@Test
	public void aUserWithoutWinsSeesTheEmptyViewWhoseButtonGoesHome() {
		// signInNewUser gives an account with no wins, so open ends on the empty view.
		Server.signInNewUser();
		open();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_record_nothing).getVisibility());
		activity.findViewById(R.id.btn_prizeRecord_grabTreasure).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The home intent carries tab 0; the -1 default makes a missing extra fail.
		assertEquals(0, home.getIntExtra("tab", -1));
	}
}
