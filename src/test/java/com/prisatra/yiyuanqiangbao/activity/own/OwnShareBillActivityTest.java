/*
 * Drives OwnShareBillActivity under Robolectric for a seeded winner and for a new user. Each test
 * signs in through Server, then open builds the activity and tab fetches one page of its pager by
 * position. The first test reads rows straight from each list's adapter and compares their texts
 * with the bean behind the same row, then follows the share button to the form's intent. The
 * second test checks that both pages show the empty view and that its button starts the home
 * screen.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My share posts (Me tab -> OwnShareBillActivity) against stubs/server: the posted tab with the likes of each
 * post, and the won-but-not-posted tab whose "晒单" button opens the share form.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnShareBillActivityTest {

	/**
	 * Set by open and read by tab, so each test must call open before it asks for a page.
	 */
	private OwnShareBillActivity activity;

	private void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnShareBillActivity.class);
		// setup runs create, start and resume, so the pager and its pages exist before tab is
		// called.
		activity = Robolectric.buildActivity(OwnShareBillActivity.class, intent).setup().get();
	}

	/**
	 * Passes the sliding tab, pager, list and empty-view ids to Server.tab. As the tests use it,
	 * position 0 is the posted page and 1 is the won-but-not-posted page.
	 */
	private View tab(int position) {
		return Server.tab(activity, R.id.pst_share_slidingTab, R.id.vp_share_Pager, position,
				R.id.lv_ownsharebill_record, R.id.rl_record_nothing);
	}

	@Test
	public void postedSharesShowTheirLikesAndAWinNotPostedOpensTheShareForm() {
		Server.signIn("13800000001");
		open();
		ListView posted = (ListView) tab(0).findViewById(R.id.lv_ownsharebill_record);
		assertTrue(posted.getAdapter().getCount() > 0);
		ShareBill_Has.Data.HasShare share = (ShareBill_Has.Data.HasShare) posted.getAdapter().getItem(0);
		// A null convertView makes the adapter build a fresh view for item 0, so the texts read
		// below belong to that item.
		View row = posted.getAdapter().getView(0, null, posted);
		assertEquals(share.Content, text(row, R.id.tv_content));
		// The goods line joins the period number and the name: Number 3 and GoodsName X would read
		// "第3期 X".
		assertEquals("第" + share.Number + "期 " + share.GoodsName, text(row, R.id.tv_goodsname));
		assertEquals(String.valueOf(share.LikeCount), text(row, R.id.tv_support_num));
		// the avatar is the poster's head, not one of the post's pictures
		String avatar = ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.iv_headImg));
		// Only the start of the loading URI is checked, HeadImage plus an underscore; whatever
		// follows the underscore may vary.
		assertTrue(avatar, avatar.startsWith(share.HeadImage + "_"));

		ListView unshared = (ListView) tab(1).findViewById(R.id.lv_ownsharebill_record);
		assertTrue(unshared.getAdapter().getCount() > 0);
		ShareBill.Data.ShareBillList win = (ShareBill.Data.ShareBillList) unshared.getAdapter().getItem(0);
		row = unshared.getAdapter().getView(0, null, unshared);
		assertEquals(win.GoodsName, text(row, R.id.tv_sharebill_goodsName0));
		// The shown time is ResultTime with T turned into a space, so 2016-12-06T12:00:00 reads
		// 2016-12-06 12:00:00. The form below gets the raw value.
		assertEquals(win.ResultTime.replace('T', ' '), text(row, R.id.tv_sharebill_resultTime));
		row.findViewById(R.id.btn_sharebill).performClick();
		Intent form = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReportShareBillActivity2.class.getName(), form.getComponent().getClassName());
		// The -1 default makes a missing orderid extra fail the comparison instead of passing by
		// chance.
		assertEquals(win.OrderId, form.getIntExtra("orderid", -1));
		assertEquals(win.GoodsName, form.getStringExtra("goodsName"));
		assertEquals(win.ResultTime, form.getStringExtra("time"));
	}

	@Test
	public void aUserWithoutWinsSeesBothTabsEmptyAndTheirButtonGoesHome() {
		Server.signInNewUser();
		open();
		// Both pages use the same empty-layout ids, so one loop checks the visibility and the
		// button of each.
		for (int position = 0; position < 2; position++) {
			View page = tab(position);
			assertEquals("tab " + position, View.VISIBLE, page.findViewById(R.id.rl_record_nothing).getVisibility());
			page.findViewById(R.id.btn_prizeRecord_grabTreasure).performClick();
			// getNextStartedActivity removes the intent it returns, so the second pass sees only
			// the start made by the second page's button.
			Intent home = shadowOf(activity).getNextStartedActivity();
			assertEquals("tab " + position, MainActivity.class.getName(), home.getComponent().getClassName());
			assertEquals(0, home.getIntExtra("tab", -1));
		}
	}
}
