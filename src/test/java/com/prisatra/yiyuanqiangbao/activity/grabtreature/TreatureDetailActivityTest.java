/*
 * Drives the goods detail screen through a running period, a counting-down period, a drawn period
 * and a period id that does not exist. open(orderId) builds the screen and blocks until the period
 * info, the records adapter and the guess-you-like cells are all present, so most tests start from
 * a loaded page and read the activity's fields directly. clickAndNext returns the intent a control
 * starts, and that is how each navigation is checked. Signing in first changes what "my numbers"
 * and the join popup do. The local CartManager and the stored "cartCount" preference are the
 * shared state the cart tests read afterwards.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static com.prisatra.yiyuanqiangbao.Server.clickAndNext;
import static com.prisatra.yiyuanqiangbao.Server.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Goods detail against stubs/server: the three period states, records, guess-you-like, the ticker, my
 * numbers, the join and add-to-cart popups, share, and the pages the detail opens (calculation, picture detail).
 * Seeded periods: 11 running (goods 1, VipType 1), 13 running (VipType 10), 6 counting down, 1 drawn (goods 2);
 * user 1 holds ten numbers of period 12 (read only); user 13800000005 is this class's own.
 */
@RunWith(RobolectricTestRunner.class)
public class TreatureDetailActivityTest {

	private static TreatureDetailActivity open(int orderId) {
		TreatureDetailActivity detail = Robolectric.buildActivity(TreatureDetailActivity.class,
				new Intent().putExtra("orderId", orderId)).setup().get();
		// All three conditions are awaited, not just treatureInfo, so a test never meets a null
		// adapter or an empty guess-you-like layout. For a period that does not exist this never
		// holds, which is why that test builds the screen itself.
		Server.await(() -> detail.treatureInfo != null && detail.joinRecordAdapter != null
				&& detail.guessLikeLayout.getChildCount() > 0);
		return detail;
	}

	@Test
	public void runningPeriodShowsGoodsRecordsGuessLikeTickerAndLoginPrompt() {
		TreatureDetailActivity detail = open(11);
		assertFalse(detail.loadingDialog.isShowing());
		assertEquals("智能手机 64G 黑色", detail.goodsNameText.getText().toString());
		assertEquals("300", detail.priceText.getText().toString());
		// The remainder is read from the screen rather than fixed, and the expected bar and cart
		// counts below are derived from it.
		int remain = Integer.parseInt(detail.remainPriceText.getText().toString());
		assertTrue(remain > 0 && remain < 300);
		// Progress is the sold share in whole percent, using integer division: with 120 left, (300
		// − 120) × 100 / 300 = 60.
		assertEquals((300 - remain) * 100 / 300, detail.rateBar.getProgress());
		assertEquals(4 + 2, detail.bannerViews.size());
		// Once banner views exist, the default banner image must be hidden.
		assertEquals(View.GONE, detail.bannerDefaultImage.getVisibility());

		assertTrue(detail.joinRecordAdapter.getCount() > 0);
		// A null convertView forces a freshly bound row, so the name check tests the adapter's
		// binding rather than a recycled view.
		View row = detail.joinRecordAdapter.getView(0, null, detail.joinRecordList);
		assertEquals(detail.joinRecords.get(0).UserName,
				((TextView) row.findViewById(R.id.tv_username)).getText().toString());

		int likes = detail.guessLikeList.size();
		// One extra child sits between each pair of items, so n items give 2n − 1 children (3
		// items give 5), and child 0 is an item cell.
		assertEquals(2 * likes - 1, detail.guessLikeLayout.getChildCount());
		Intent like = clickAndNext(detail, detail.guessLikeLayout.getChildAt(0).findViewById(R.id.ll_guessLike));
		assertEquals(TreatureDetailActivity.class.getName(), like.getComponent().getClassName());
		// The cell reopens this same screen for its own period id; the default of −1 makes a
		// missing extra fail.
		assertEquals(detail.guessLikeList.get(0).OrderId, like.getIntExtra("orderId", -1));

		// The ticker only fills after its data arrives. The main looper is then advanced by a
		// second so the timed update has run before the name is read.
		Server.await(() -> !detail.slingInfos.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(detail.slingUserNameText.getText().toString().isEmpty());

		// Signed out, the tip row offers login, and its login link must start LoginActivity.
		assertEquals(View.VISIBLE, detail.tip1Layout.getVisibility());
		Intent login = clickAndNext(detail, detail.findViewById(R.id.tv_login));
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void recordsHeaderFooterLastPageRefreshAndMyNumbersSignedOut() {
		TreatureDetailActivity detail = open(11);
		int records = detail.joinRecords.size();
		int cells = detail.guessLikeLayout.getChildCount();
		// header (0) and footer rows hold no record: nothing opens
		detail.joinRecordList.performItemClick(null, 0, 0);
		// The header takes position 0, so record i sits at position i + 1 and records + 1 is the
		// footer; position 1 therefore maps to joinRecords.get(0).
		detail.joinRecordList.performItemClick(null, records + 1, 0);
		assertNull(shadowOf(detail).getNextStartedActivity());
		detail.joinRecordList.performItemClick(null, 1, 0);
		Intent user = shadowOf(detail).getNextStartedActivity();
		assertEquals(UserCenterActivity2.class.getName(), user.getComponent().getClassName());
		assertEquals(detail.joinRecords.get(0).UserId, user.getIntExtra("userId", -1));

		// the next pages (purchases add records) up to the one after the last: nothing added, "bottom" shown
		PullToRefreshLayout refresh = (PullToRefreshLayout) detail.findViewById(R.id.refresh_view);
		int shown;
		// Each turn waits for either more records or the bottom marker, so a slow reply is not
		// taken for the end. shown keeps the size from before the last load, so the check after
		// the loop proves that the final load added nothing.
		do {
			shown = detail.joinRecords.size();
			// A separate final copy, because the lambda cannot capture the reassigned shown.
			int before = shown;
			detail.onLoadMore(refresh);
			Server.await(() -> detail.joinRecords.size() > before
					|| detail.bottomText.getVisibility() == View.VISIBLE);
		} while (detail.bottomText.getVisibility() != View.VISIBLE);
		assertEquals(shown, detail.joinRecords.size());

		// a refresh replaces the guess-you-like cells instead of adding to them
		detail.onRefresh(refresh);
		Server.settle(1500);
		// The cell count matches the count before the refresh, so the refreshed items replaced the
		// old cells instead of doubling them.
		assertEquals(cells, detail.guessLikeLayout.getChildCount());

		// signed out, "my numbers" asks nothing
		detail.lookQBaoNumButton.performClick();
		Server.settle(500);
		// adPopup is the numbers dialog; signed out, pressing the button leaves it closed.
		assertFalse(detail.adPopup.isShowing());
	}

	@Test
	public void drawingPeriodShowsCountdownAndOpensCalculation() {
		TreatureDetailActivity detail = open(6);
		// A counting-down period swaps the price bar for the countdown and offers the next period.
		assertEquals(View.VISIBLE, detail.countDownView.getVisibility());
		assertEquals(View.GONE, detail.priceRateLayout.getVisibility());
		assertEquals("倒计时", detail.stateText.getText().toString());
		assertEquals(View.VISIBLE, detail.joinNextLayout.getVisibility());
		String time = ((TextView) detail.countDownView.getChildAt(0)).getText().toString();
		// The time must look like h:mm:ss with hours of any width, for example "0:04:59", and must
		// not already be zero; the message argument prints the actual text on failure.
		assertTrue(time, time.matches("\\d+:\\d\\d:\\d\\d") && !time.equals("00:00:00"));

		// The calculation page is built from the very intent the button started, so the test
		// checks that period 6 carries through to the orderid query of the loaded page.
		Intent calc = clickAndNext(detail, detail.calcDetailButton2);
		assertEquals(6, calc.getIntExtra("orderId", -1));
		JiSuanDetaillActivity page = Robolectric.buildActivity(JiSuanDetaillActivity.class, calc).setup().get();
		WebView web = (WebView) page.findViewById(R.id.web_jisuanDetail);
		assertEquals("http://ios.shop.example/order/CalcDetail?orderid=6", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void drawnPeriodShowsWinnerAndOpensNewestPeriodPastPeriodsAndPictureDetail() {
		TreatureDetailActivity detail = open(1);
		assertEquals(View.VISIBLE, detail.winnerLayout.getVisibility());
		assertEquals("已揭晓", detail.stateText.getText().toString());
		assertFalse(detail.winnerUserNameText.getText().toString().isEmpty());
		// The drawn period's number is shown as "第1期" for period 1.
		assertEquals("第1期", detail.winnerLastNumText.getText().toString());
		// each value of the winner card stands beside the label that names it
		assertEquals("期号: ", label(detail.winnerLastNumText));
		assertEquals("10000025", detail.winnerSnatchIdText.getText().toString());
		assertEquals("幸运号码: ", label(detail.winnerSnatchIdText));
		assertEquals("用户ID: ", label(detail.winnerUserIdText));
		assertEquals("参与人次: ", label(detail.winnerNumText));
		assertEquals("揭晓时间: ", label(detail.winnerTimeText));

		// On a drawn period, joining opens a different period of the goods. The default of 1 makes
		// a missing extra fail as well.
		Intent newest = clickAndNext(detail, detail.immediateJoinButton2);
		assertEquals(TreatureDetailActivity.class.getName(), newest.getComponent().getClassName());
		assertNotEquals(1, newest.getIntExtra("orderId", 1));

		Intent past = clickAndNext(detail, detail.lastPublishLayout);
		assertEquals(LastPublishActivity.class.getName(), past.getComponent().getClassName());
		// Past periods are keyed by the goods id (2), not by the period id.
		assertEquals(2, past.getIntExtra("goodsId", -1));

		Intent picture = clickAndNext(detail, detail.treatureDetailLayout);
		PictureDetailActivity page = Robolectric.buildActivity(PictureDetailActivity.class, picture).setup().get();
		WebView web = (WebView) page.findViewById(R.id.web_view);
		// The picture page loads the goods detail for gid 2, again taken from the goods and not
		// from the period.
		assertEquals("http://web.shop.example/goods/detailinfo?gid=2", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void periodThatDoesNotExistClosesTheLoadingDialogAndStillWiresTheRows() {
		// Built directly, because open() waits for treatureInfo, which never arrives for this id.
		TreatureDetailActivity detail = Robolectric.buildActivity(TreatureDetailActivity.class,
				new Intent().putExtra("orderId", 99999)).setup().get();
		// Only the closing of the loading dialog shows that the failed reply was handled.
		Server.await(() -> !detail.loadingDialog.isShowing());
		Server.settle(500);
		assertNull(detail.treatureInfo);
		assertEquals("", detail.goodsNameText.getText().toString());
		assertNull(detail.joinRecordAdapter);
		// The rows get their click listeners even without period data.
		assertTrue(detail.lastPublishLayout.hasOnClickListeners() && detail.treatureDetailLayout.hasOnClickListeners());
		// its records page is refused as well: nothing is added
		detail.onLoadMore((PullToRefreshLayout) detail.findViewById(R.id.refresh_view));
		Server.settle(1500);
		assertEquals(0, detail.joinRecords.size());
	}

	@Test
	public void signedInMyNumbersShowInTheHeaderAndTheDialog() {
		Server.signIn("13800000001");
		TreatureDetailActivity detail = open(12);
		// Signed in as the seeded holder, the header shows the number block with the count of ten.
		assertTrue(detail.grabNumLayout.isShown());
		assertEquals("10", detail.ownSnatchCountText.getText().toString());
		// Only the first two of the ten numbers are pinned, after the full-width colon.
		assertTrue(detail.qBaoNumText.getText().toString().startsWith("抢宝号码：10000001 10000002"));

		detail.lookQBaoNumButton.performClick();
		// Signed in, the button fetches the numbers before showing the dialog, so the test waits
		// for it to open.
		Server.await(() -> detail.adPopup.isShowing());
		TextView numbers = (TextView) detail.adPopup.findViewById(R.id.tv_own_qbaoNum);
		assertTrue(numbers.getText().toString().startsWith("10000001 10000002 "));
		// Tapping the number area dismisses the dialog.
		detail.adPopup.findViewById(R.id.rl_qbao).performClick();
		assertFalse(detail.adPopup.isShowing());
	}

	@Test
	public void popupsAsGuestAddToTheLocalCartCappedByTheRemainder() {
		TreatureDetailActivity detail = open(11);
		int remain = Integer.parseInt(detail.remainPriceText.getText().toString());

		// The add popup starts at 1, and each preset adds to the current number: 1 + 10 = 11, plus
		// gives 12, minus gives 11. "All" followed by another preset still ends at the remainder,
		// which caps the number.
		detail.findViewById(R.id.btn_addBill).performClick();
		View add = detail.addBillPopup.root;
		TextView number = (TextView) add.findViewById(R.id.tv_addbill_num);
		assertEquals("1", number.getText().toString());
		assertEquals("10", ((TextView) add.findViewById(R.id.btn_addbill_2)).getText().toString());
		add.findViewById(R.id.btn_addbill_2).performClick();
		add.findViewById(R.id.iv_addbill_plus).performClick();
		assertEquals("12", number.getText().toString());
		add.findViewById(R.id.iv_addbill_reduce).performClick();
		assertEquals("11", number.getText().toString());
		add.findViewById(R.id.tv_addbill_all).performClick();
		add.findViewById(R.id.btn_addbill_3).performClick();
		assertEquals(String.valueOf(remain), number.getText().toString());
		add.findViewById(R.id.btn_popup_add).performClick();
		assertFalse(detail.addBillPopup.isShowing());
		// The local cart holds the remainder for period 11, while the badge counts distinct
		// periods, so it shows 1.
		assertEquals(remain, CartManager.getTreature(11).getCount());
		assertEquals("1", ((TextView) detail.findViewById(R.id.tv_cart_num)).getText().toString());

		// The join popup starts at one step of the period (1 here) and adds it on top of the cart
		// entry, giving remain + 1, then opens the main screen on tab 3, the cart.
		detail.findViewById(R.id.btn_immediateJoin).performClick();
		assertTrue(detail.joinPopup.isShowing());
		Intent cart = clickAndNext(detail, detail.joinPopup.contentView.findViewById(R.id.btn_popup_immediateJoin));
		assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals(3, cart.getIntExtra("tab", -1));
		assertEquals(remain + 1, CartManager.getTreature(11).getCount());
	}

	@Test
	public void signedInJoinRoundsToTheStepAndAddsToTheServerCart() {
		Server.signIn("13800000005");
		TreatureDetailActivity detail = open(13);
		// Period 13 steps by 10, so the join popup starts at 10.
		detail.findViewById(R.id.btn_immediateJoin).performClick();
		TextView number = (TextView) detail.joinPopup.contentView.findViewById(R.id.tv_join_num);
		assertEquals("10", number.getText().toString());
		number.setText("5");
		// From 5, reducing yields 10: the number never drops below one step.
		detail.joinPopup.contentView.findViewById(R.id.iv_detail_reduce).performClick();
		assertEquals("10", number.getText().toString());
		number.setText("47");
		Intent cart = clickAndNext(detail, detail.joinPopup.contentView.findViewById(R.id.btn_popup_immediateJoin));
		// Joining rounds 47 down to a whole number of steps, 40, before adding.
		assertEquals("40", number.getText().toString());
		assertEquals(3, cart.getIntExtra("tab", -1));
		Server.await(() -> PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "cartCount", -1) > 0);
		// Signed in, the purchase goes to the server cart, so the stored cart count rises and the
		// local cart has no entry for 13.
		assertNull(CartManager.getTreature(13));
	}

	@Test
	public void shareReachesTheStandInAndShowsItsAnswer() {
		TreatureDetailActivity detail = open(11);
		detail.findViewById(R.id.ll_detailTitle_share).performClick();
		assertTrue(detail.sharePopup.isShowing());
		detail.sharePopup.root.findViewById(R.id.ll_weixin).performClick();
		// Choosing a share target closes the popup and shows the share result as a toast.
		assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.sharePopup.isShowing());
	}
}
