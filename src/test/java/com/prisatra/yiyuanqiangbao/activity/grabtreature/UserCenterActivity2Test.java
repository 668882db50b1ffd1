/*
 * Opens another user's centre with the extras headImg, userName and userId, and checks its header
 * and its three tabs: periods joined, periods won and posts. Each tab is reached through
 * Server.tab, which returns the page holding that tab's list and empty notice. Item clicks are
 * checked with assertOpensPeriod, which takes the next started intent. A second screen,
 * UserCenterActivity, is also tested: it keeps one list and swaps three adapters on it as its tab
 * labels are clicked.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Another user's centre, as a winner's name on a period opens it: header and the three tabs of that user's lists. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivity2Test {

	@Test
	public void showsTheUsersHeaderAndTabsWhoseListsPageAndOpenThePeriod() {
		// Seeded user 2 has joined exactly ten periods (one full page), won some and posted share 2; nobody buys as 2.
		UserCenterActivity2 centre = open(2, "夺宝达人", "http://images.example/head/2.png");
		assertEquals("夺宝达人", ((TextView) centre.findViewById(R.id.title)).getText().toString());
		// This centre shows the bare id, where UserCenterActivity shows "ID:2".
		assertEquals("2", ((TextView) centre.findViewById(R.id.tv_center_userid)).getText().toString());
		// Both pictures load asynchronously, so the test waits until each view has a drawable.
		Server.await(() -> ((ImageView) centre.findViewById(R.id.iv_center_headImg)).getDrawable() != null
				&& ((ImageView) centre.findViewById(R.id.iv_pagerHeader)).getDrawable() != null);

		ListView records = list(centre, 0);
		// Ten rows is one full page of the seeded user's joined periods.
		assertEquals(10, records.getAdapter().getCount());
		GreatureRecord.Data.Record first = (GreatureRecord.Data.Record) records.getAdapter().getItem(0);
		assertEquals(first.GoodsName, ((TextView) records.getChildAt(0).findViewById(R.id.tv_record_goodsname))
				.getText().toString());
		// The list has no header row, so position 0 is the first record.
		records.performItemClick(records.getChildAt(0), 0, 0);
		assertOpensPeriod(centre, first.OrderId);
		// User 2 has exactly one page, so pulling up for the next page adds nothing and shows the
		// "all shown" toast, leaving ten rows.
		Server.pullUp(centre.fragments.get(0).getView().findViewById(R.id.refresh_view), records);
		Server.await(() -> "已全部显示".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, records.getAdapter().getCount());

		ListView wins = list(centre, 1);
		assertTrue(wins.getAdapter().getCount() > 0);
		GreatureRecord.Data.Record win = (GreatureRecord.Data.Record) wins.getAdapter().getItem(0);
		// The wins tab lists only periods whose winner is user 2.
		assertEquals(2, win.ResultUserId);
		wins.performItemClick(wins.getChildAt(0), 0, 0);
		assertOpensPeriod(centre, win.OrderId);

		// a second centre opened meanwhile leaves this centre's posts with its own user
		open(Server.signInNewUser(), "new", "http://images.example/head/1.png");
		// Although another centre was opened in between, this tab still lists user 2's posts.
		ListView shares = list(centre, 2);
		assertTrue(shares.getAdapter().getCount() > 0);
		ShareBill.Data.ShareBillList share = (ShareBill.Data.ShareBillList) shares.getAdapter().getItem(0);
		assertEquals(2, share.getUserId());
		assertEquals(share.Content, ((TextView) shares.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
		String avatar = ImageLoader.getInstance().getLoadingUriForView(
				(ImageView) shares.getAdapter().getView(0, null, shares).findViewById(R.id.iv_headImg));
		// Checked by prefix: the loader's key for the avatar view begins with the poster's head
		// image URI followed by an underscore.
		assertTrue(avatar, avatar.startsWith(share.HeadImage + "_")); // the poster's head, not the post's pictures
	}

	@Test
	public void aUserWithNothingShowsTheThreeEmptyNotices() {
		// A freshly created user has no joined periods, wins or posts.
		int fresh = Server.signInNewUser();
		UserCenterActivity2 centre = open(fresh, "new", "http://images.example/head/1.png");
		String[] notices = {"该用户还没有抢宝记录哦!", "该用户还没有中奖记录哦!", "该用户还没有晒单哦!"};
		// Tabs 0, 1 and 2 each have their own notice, in the order of the array.
		for (int i = 0; i < 3; i++) {
			View page = Server.tab(centre, R.id.tabs, R.id.viewPager, i, R.id.lv_grabTreature_record,
					R.id.tv_nothing_record);
			assertEquals(View.VISIBLE, page.findViewById(R.id.tv_nothing_record).getVisibility());
			assertEquals(notices[i], Server.text(page, R.id.tv_nothing_record));
		}
	}

	@Test
	public void otherVersionListsTheUsersRecordsWinsAndPostsPerTab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)
				.putExtra("headImg", "http://images.example/head/2.png").putExtra("userName", "夺宝达人").putExtra("userId", 2);
		// This screen takes the same three extras.
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
		assertEquals("夺宝达人", ((TextView) centre.findViewById(R.id.tv_center_userName)).getText().toString());
		assertEquals("ID:2", ((TextView) centre.findViewById(R.id.tv_center_userid)).getText().toString());
		ListView content = (ListView) centre.findViewById(R.id.lv_contentList);
		// The one list swaps adapters on each tab click, so the wait compares adapter identity and
		// not just whether an adapter is set.
		Server.await(() -> content.getAdapter() == centre.grabAdapter && centre.grabAdapter != null);
		assertEquals(10, content.getAdapter().getCount());

		centre.findViewById(R.id.tv_center_prizeRecord).performClick();
		Server.await(() -> content.getAdapter() == centre.prizeAdapter && centre.prizeAdapter != null);
		assertEquals(2, ((GreatureRecord.Data.Record) content.getAdapter().getItem(0)).ResultUserId);

		centre.findViewById(R.id.tv_center_shareRecord).performClick();
		Server.await(() -> content.getAdapter() == centre.shareBillAdapter && centre.shareBillAdapter != null);
		assertEquals(2, ((ShareBill.Data.ShareBillList) content.getAdapter().getItem(0)).getUserId());
		// With posts present, the empty notice stays hidden.
		assertEquals(View.GONE, centre.findViewById(R.id.rl_notify_nothing).getVisibility());
	}

	private static UserCenterActivity2 open(int userId, String name, String head) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity2.class)
				.putExtra("headImg", head).putExtra("userName", name).putExtra("userId", userId);
		return Robolectric.buildActivity(UserCenterActivity2.class, intent).setup().get();
	}

	/**
	 * Both the list id and the notice id are passed, and the list is taken from the page
	 * Server.tab returns.
	 */
	private static ListView list(UserCenterActivity2 centre, int tab) {
		return (ListView) Server.tab(centre, R.id.tabs, R.id.viewPager, tab, R.id.lv_grabTreature_record,
				R.id.tv_nothing_record).findViewById(R.id.lv_grabTreature_record);
	}

	/**
	 * Takes the next started intent, so each call must follow exactly one click. The final check
	 * rejects a zero id copied from an empty record.
	 */
	private static void assertOpensPeriod(UserCenterActivity2 centre, int orderId) {
		Intent period = shadowOf(centre).getNextStartedActivity();
		assertEquals(TreatureDetailActivity.class.getName(), period.getComponent().getClassName());
		assertEquals(orderId, period.getIntExtra("orderId", -1));
		assertTrue(orderId > 0);
	}
}
