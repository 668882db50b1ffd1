package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** MoneyProfitActivity (another version; nothing in the app opens it): its two tabs, unshared wins and posted shares. */
@RunWith(RobolectricTestRunner.class)
public class MoneyProfitActivityTest {

	@Test
	public void itsTabsListTheUnsharedWinsAndThePostedShares() {
		Server.signIn("13800000001"); // read only: the seeded wins and shares
		MoneyProfitActivity money = Robolectric.buildActivity(MoneyProfitActivity.class).setup().get();
		ViewPager pager = (ViewPager) money.findViewById(R.id.vp_money_Pager);
		assertEquals("未晒单", pager.getAdapter().getPageTitle(0));
		assertEquals("已晒单", pager.getAdapter().getPageTitle(1));

		int unshared = count("0");
		ListView wins = list(money, 0);
		if (unshared == 0) {
			Server.await(() -> page(money, 0).findViewById(R.id.rl_record_nothing).getVisibility() == View.VISIBLE);
		} else {
			Server.await(() -> wins.getAdapter() != null);
			assertEquals(unshared, wins.getAdapter().getCount());
		}

		ViewGroup tabs = (ViewGroup) ((ViewGroup) money.findViewById(R.id.pst_money_slidingTab)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		ListView shares = list(money, 1);
		Server.await(() -> shares.getAdapter() != null);
		assertTrue(shares.getAdapter().getCount() > 0);
		View first = shares.getAdapter().getView(0, null, shares);
		assertEquals("幸运星", ((TextView) first.findViewById(R.id.tv_userName)).getText().toString());

		money.findViewById(R.id.ll_back).performClick();
		assertTrue(money.isFinishing());
	}

	@Test
	public void aUserWithoutWinsSeesBothTabsEmpty() {
		Server.signIn("13800000008");
		MoneyProfitActivity money = Robolectric.buildActivity(MoneyProfitActivity.class).setup().get();
		for (int tab = 0; tab < 2; tab++) {
			View empty = page(money, tab).findViewById(R.id.rl_record_nothing);
			Server.await(() -> empty.getVisibility() == View.VISIBLE);
		}
		assertEquals("还没有晒单,快去抢宝吧!", text(page(money, 0), R.id.tv_nothing));
		assertEquals("您还没有晒单记录哦!", text(page(money, 1), R.id.tv_nothing));
	}

	/** The root view of the tab's fragment (the pager keeps both). */
	private static View page(MoneyProfitActivity money, int tab) {
		for (Fragment f : money.getSupportFragmentManager().getFragments()) {
			if (f.getClass().getSimpleName().equals(tab == 0 ? "ShareBillFragment" : "MyShareBillFragment")) {
				return f.getView();
			}
		}
		throw new AssertionError("no fragment for tab " + tab);
	}

	private static ListView list(MoneyProfitActivity money, int tab) {
		return (ListView) page(money, tab).findViewById(R.id.lv_ownsharebill_record);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** How many rows the server has now for MyShareRecords of this type. */
	private static int count(String type) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://service.example/api/user/MyShareRecords").openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(("userid=" + PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1) + "&token="
					+ PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null) + "&type=" + type + "&page=1")
					.getBytes(StandardCharsets.UTF_8));
			String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			return new JSONObject(answer).getJSONObject("Data").getJSONArray("List").length();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
