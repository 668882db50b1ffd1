/*
 * Checks the two tabs of MoneyProfitActivity against the stub server. Tab 0 is compared with a
 * direct MyShareRecords query of type 0. Tab 1 must list posted shares whose avatar comes from
 * each poster's head image. count reads the signed-in user from the prefs, so it must run after
 * the sign-in.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MoneyProfitActivity (another version; nothing in the app opens it): its two tabs, unshared wins and posted shares. */
@RunWith(RobolectricTestRunner.class)
public class MoneyProfitActivityTest {

	@Test
	public void itsTabsListTheUnsharedWinsAndThePostedShares() {
		Server.signIn("13800000001"); // read only: the seeded wins and shares
		MoneyProfitActivity money = Robolectric.buildActivity(MoneyProfitActivity.class).setup().get();
		// The expected row count comes from the server, not a fixed number, so the check follows
		// whatever the seed holds for type 0.
		int unshared = count("0");
		View wins = tab(money, 0);
		// With zero rows the empty view shows instead of the list, so each case checks a different
		// view.
		if (unshared == 0) {
			assertEquals(View.VISIBLE, wins.findViewById(R.id.rl_record_nothing).getVisibility());
		} else {
			assertEquals(unshared, ((ListView) wins.findViewById(R.id.lv_ownsharebill_record)).getAdapter().getCount());
		}

		ListView shares = (ListView) tab(money, 1).findViewById(R.id.lv_ownsharebill_record);
		assertTrue(shares.getAdapter().getCount() > 0);
		View first = shares.getAdapter().getView(0, null, shares);
		assertEquals("幸运星", text(first, R.id.tv_userName));
		// the avatar is the poster's head, not one of the post's pictures
		String avatar = ImageLoader.getInstance().getLoadingUriForView((ImageView) first.findViewById(R.id.iv_headImg));
		// The loader's URI starts with the poster's HeadImage followed by "_", so a prefix match
		// on it ties the avatar to the poster.
		assertTrue(avatar, avatar.startsWith(((ShareBill_Has.Data.HasShare) shares.getAdapter().getItem(0)).HeadImage + "_"));

		money.findViewById(R.id.ll_back).performClick();
		assertTrue(money.isFinishing());
	}

	@Test
	public void aUserWithoutWinsSeesBothTabsEmpty() {
		Server.signIn("13800000008");
		MoneyProfitActivity money = Robolectric.buildActivity(MoneyProfitActivity.class).setup().get();
		// Holds one notice per tab, in tab order, so the index matches the position.
		String[] notices = { "还没有晒单,快去抢宝吧!", "您还没有晒单记录哦!" };
		for (int position = 0; position < 2; position++) {
			View page = tab(money, position);
			assertEquals(View.VISIBLE, page.findViewById(R.id.rl_record_nothing).getVisibility());
			assertEquals(notices[position], text(page, R.id.tv_nothing));
		}
	}

	private static View tab(MoneyProfitActivity money, int position) {
		return Server.tab(money, R.id.pst_money_slidingTab, R.id.vp_money_Pager, position, R.id.lv_ownsharebill_record,
				R.id.rl_record_nothing);
	}

	/** How many rows the server has now for MyShareRecords of this type. */
	private static int count(String type) {
		try {
			// The count is the length of Data.List in the reply. A missing field or a failed
			// request throws and is rethrown as an assertion failure.
			return Server.ask("http://service.example/api/user/MyShareRecords", "userid="
					+ PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1) + "&token="
					+ PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null) + "&type=" + type + "&page=1")
					.getJSONObject("Data").getJSONArray("List").length();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
