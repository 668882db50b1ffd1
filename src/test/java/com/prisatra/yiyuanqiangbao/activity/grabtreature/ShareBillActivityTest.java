/*
 * Tests the share-post screens around seeded post 3. It covers the row's content, avatar and image
 * grid, and the image pager's position indicator. It also covers likes: signed out, a like goes to
 * login; signed in, a like raises the count once, adds to the stored luck value and is refused on
 * a second try from the list or the detail. Each signed-in test first calls the stub unlike
 * endpoint for its user, so the like starts from an unliked post. rowOf scrolls the list until the
 * post's row is laid out and returns that row, and post finds the post's data by ShareId. A last
 * test checks that ShareBillActivity2 passes a row's own likes to the detail.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill.ImagePagerActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share posts: the list, likes (signed out and in, twice), the post's detail and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ShareBillActivityTest {

	/** Seeded post 3: three images, by 小明, liked by nobody in the seed. */
	private static final int POST = 3;

	@Test
	public void signedOutListShowsPostsPagesOpensImagesAndSendsLikesToLogin() {
		ShareBillActivity screen = Robolectric.buildActivity(ShareBillActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.prl_sharebill);
		// Only laid-out rows exist as children, so rowOf selects the post's position before
		// returning its row.
		View row = rowOf(screen, list, POST);
		assertEquals("小明", ((TextView) row.findViewById(R.id.tv_userName)).getText().toString());
		assertEquals("煮饭很香，家人都很满意。", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		// The shown count must equal the LikeCount from the loaded data.
		assertEquals(String.valueOf(post(screen, POST).LikeCount),
				((TextView) row.findViewById(R.id.tv_support_num)).getText().toString());
		ImageView avatar = (ImageView) row.findViewById(R.id.iv_headImg);
		// The avatar loads asynchronously, so the test waits for a drawable.
		Server.await(() -> avatar.getDrawable() != null);

		row.findViewById(R.id.ll_support).performClick();
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("mustfirstlogin", false));

		GridView images = (GridView) row.findViewById(R.id.gridView_img);
		assertEquals(3, images.getAdapter().getCount());
		// Tapping the second image, position 1, opens the pager at that image. The indicator
		// counts from 1, so it reads 2/3.
		images.performItemClick(images.getChildAt(1), 1, 1);
		Intent viewer = shadowOf(screen).getNextStartedActivity();
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
		TextView indicator = (TextView) pager.findViewById(R.id.indicator);
		assertEquals("2/3", indicator.getText().toString());
		((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", indicator.getText().toString());

		// The seed's few posts fit on page 1: the next page is empty, says so and keeps the list.
		int shown = list.getAdapter().getCount();
		Server.pullUp(screen.findViewById(R.id.prl_sharebill_layout), list);
		// The toast text is the sign that the empty next page has returned.
		Server.await(() -> "已全部显示".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(shown, list.getAdapter().getCount());
	}

	@Test
	public void signedInLikeCountsOnceAddsLuckAndTheDetailKeepsIt() {
		// signIn returns the user's id, which the unlike stub takes.
		int userId = Server.signIn("13800000006");
		Server.ask("http://api.shop.example/stub/unlike?userid=" + userId, null);
		// As bill/PayOrderCallback stores it after a purchase.
		PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck", "4.0");
		ShareBillActivity screen = Robolectric.buildActivity(ShareBillActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.prl_sharebill);
		View row = rowOf(screen, list, POST);
		TextView count = (TextView) row.findViewById(R.id.tv_support_num);
		// The starting count is read from the row, not from the seed, so the test holds whatever
		// LikeCount the server reports.
		int before = Integer.parseInt(count.getText().toString());

		row.findViewById(R.id.ll_support).performClick();
		// The row's count must rise by exactly one once the server accepts the like.
		Server.await(() -> count.getText().toString().equals(String.valueOf(before + 1)));
		assertEquals("幸运值:+1", ShadowToast.getTextOfLatestToast());
		assertEquals("6.0", PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "luck", null));

		// A second tap is answered at once with 已赞过, and settle then confirms that the count did
		// not change.
		row.findViewById(R.id.ll_support).performClick();
		assertEquals("已赞过", ShadowToast.getTextOfLatestToast());
		Server.settle(300);
		assertEquals(String.valueOf(before + 1), count.getText().toString());

		// The row body opens ShareBillDetailActivity, whose web view loads the post's Details page
		// by shareId.
		row.findViewById(R.id.rl_sharelist).performClick();
		Intent detailIntent = shadowOf(screen).getNextStartedActivity();
		ShareBillDetailActivity detail = Robolectric.buildActivity(ShareBillDetailActivity.class, detailIntent)
				.setup().get();
		assertEquals("http://ios.1.shop.example/Share/Details?shareId=" + POST,
				shadowOf((WebView) detail.findViewById(R.id.web_sharebill)).getLastLoadedUrl());
		// The detail shows the raised count and refuses another like, so the liked state is
		// carried into it.
		assertEquals(String.valueOf(before + 1),
				((TextView) detail.findViewById(R.id.tv_support_num)).getText().toString());
		detail.findViewById(R.id.ll_support).performClick();
		assertEquals("已赞过", ShadowToast.getTextOfLatestToast());
		// btn_sharebill_try opens the period named by the post's NewOrderId.
		detail.findViewById(R.id.btn_sharebill_try).performClick();
		Intent period = shadowOf(detail).getNextStartedActivity();
		assertEquals(TreatureDetailActivity.class.getName(), period.getComponent().getClassName());
		assertEquals(post(screen, POST).NewOrderId, period.getIntExtra("orderId", -1));
	}

	@Test
	public void likeInTheDetailThenInAStaleListIsRefusedByTheServer() {
		int userId = Server.signIn("13800000006");
		Server.ask("http://api.shop.example/stub/unlike?userid=" + userId, null);
		ShareBillActivity screen = Robolectric.buildActivity(ShareBillActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.prl_sharebill);
		View row = rowOf(screen, list, POST);
		TextView count = (TextView) row.findViewById(R.id.tv_support_num);
		int before = Integer.parseInt(count.getText().toString());

		// The detail is opened before any like, so the list row keeps its earlier, unliked state.
		row.findViewById(R.id.rl_sharelist).performClick();
		ShareBillDetailActivity detail = Robolectric.buildActivity(ShareBillDetailActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		TextView detailCount = (TextView) detail.findViewById(R.id.tv_support_num);
		detail.findViewById(R.id.ll_support).performClick();
		Server.await(() -> detailCount.getText().toString().equals(String.valueOf(before + 1)));
		assertEquals("幸运值:+1", ShadowToast.getTextOfLatestToast());
		// luck is not set in this test, so one like in the detail yields 1.0.
		assertEquals("1.0", PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "luck", null));

		// The list still shows the post unliked; the server refuses the second like.
		row.findViewById(R.id.ll_support).performClick();
		// Unlike the immediate 已赞过, this refusal comes back from the server, so the test waits for
		// its toast text.
		Server.await(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(String.valueOf(before), count.getText().toString());
		// The refused like starts no screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void likeInTheDetailAddsLuckWhereDecimalsUseAComma() {
		int userId = Server.signIn("13800000006");
		Server.ask("http://api.shop.example/stub/unlike?userid=" + userId, null);
		// as bill/PayOrderCallback stores it after buying 7
		PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck", 7 * 0.4 + "");
		ShareBillActivity screen = Robolectric.buildActivity(ShareBillActivity.class).setup().get();
		rowOf(screen, (ListView) screen.findViewById(R.id.prl_sharebill), POST).findViewById(R.id.rl_sharelist)
				.performClick();
		ShareBillDetailActivity detail = Robolectric.buildActivity(ShareBillDetailActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		// The default locale is restored in finally, so later code does not run under German
		// formatting.
		Locale locale = Locale.getDefault();
		// Under Locale.GERMANY a locale-sensitive decimal format would write 3,8, but the assert
		// below requires 3.8, so the stored luck must not depend on the default locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			detail.findViewById(R.id.ll_support).performClick();
			Server.await(() -> "幸运值:+1".equals(ShadowToast.getTextOfLatestToast()));
			Server.settle(300);
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals("3.8", PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "luck", null));
	}

	@Test
	public void otherVersionListsThePostsToo() {
		Server.ask("http://api.shop.example/stub/unlike?userid=6", null);
		ShareBillActivity2 screen = Robolectric.buildActivity(ShareBillActivity2.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.prl_sharebill);
		Server.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// getItem returns the ShareBillList at that position, so the first laid-out row is
		// compared with its own data.
		ShareBill.Data.ShareBillList first = (ShareBill.Data.ShareBillList) list.getAdapter().getItem(0);
		assertEquals(first.Content, ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
		assertEquals(String.valueOf(first.LikeCount),
				((TextView) list.getChildAt(0).findViewById(R.id.tv_support_num)).getText().toString());
		// a row opens its detail with its own likes, not those of the row drawn last (post 3 has none, the
		// older ones below it have some)
		for (int i = 0; i < screen.shareBills.size(); i++) {
			if (screen.shareBills.get(i).ShareId == POST) {
				list.setSelection(i);
			}
		}
		Server.settle(50);
		// After setSelection and settle, the selected post is the first laid-out child.
		View row = list.getChildAt(0);
		row.findViewById(R.id.rl_sharelist).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		// The -1 defaults make a missing shareId, likenum or hasLike extra fail instead of
		// passing.
		assertEquals(POST, detail.getIntExtra("shareId", -1));
		assertEquals(0, detail.getIntExtra("likenum", -1));
		assertEquals(0, detail.getIntExtra("hasLike", -1));
	}

	/**
	 * Searches the loaded posts by ShareId, and fails the test if the post is not on the loaded
	 * pages.
	 */
	private static ShareBill.Data.ShareBillList post(ShareBillActivity screen, int shareId) {
		for (ShareBill.Data.ShareBillList post : screen.shareBills) {
			if (post.ShareId == shareId) {
				return post;
			}
		}
		throw new AssertionError("post " + shareId + " not listed");
	}

	private static View rowOf(ShareBillActivity screen, ListView list, int shareId) {
		Server.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		int position = screen.shareBills.indexOf(post(screen, shareId));
		list.setSelection(position);
		Server.settle(50);
		// The child index is the adapter position minus the first visible position, e.g. position
		// 4 with first visible 4 gives child 0; settle has let the layout pass run first.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
