/*
 * Drives the top-up record screen against the stub server through three independent tests. Each
 * test signs a seeded account in, builds the activity, waits for the list to load in the
 * background, then checks the rows, the paging, the empty view or the extend row. The tests share
 * no state, and the seed data behind each phone number decides what the list holds.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Top-up records (ChargeRecordActivity, opened by the Me tab without extras) from stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ChargeRecordActivityTest {

	@Test
	public void listsThePaidTopUpsPageByPageAndOpensTheTopUp() {
		Server.signIn("13800000008"); // twelve paid top-ups in the seed, the newest 300 by WeChat
		ChargeRecordActivity records = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
		ListView list = (ListView) records.findViewById(R.id.lv_charge_record);
		// The adapter is set only once the first reply arrives, so waiting for it to be non-null
		// marks the end of loading. Reading the count earlier would throw on null.
		Server.await(() -> list.getAdapter() != null);
		// Ten rows out of twelve seeded top-ups shows that a page holds ten. The other two come
		// from the next page.
		assertEquals(10, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("微信支付", text(first, R.id.tv_chargeRecord_name));
		assertEquals("300", text(first, R.id.tv_chargeRecord_money));
		assertTrue(text(first, R.id.tv_chargeRecord_createtime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		PullToRefreshLayout pull = (PullToRefreshLayout) records.findViewById(R.id.refresh_view);
		// onLoadMore is called directly with the layout instead of dragging, which asks for page
		// two. Ten rows plus two more gives the 12 awaited next.
		records.onLoadMore(pull);
		Server.await(() -> list.getAdapter().getCount() == 12);
		// Row 0 holds the newest top-up, so index 11 is the oldest of the twelve.
		View last = list.getAdapter().getView(11, null, list);
		assertEquals("支付宝", text(last, R.id.tv_chargeRecord_name));
		assertEquals("20", text(last, R.id.tv_chargeRecord_money));

		// a page past the last adds nothing
		records.onLoadMore(pull);
		// The toast is the only visible sign that the third request came back empty. The test
		// waits on it before checking that the count did not change.
		Server.await(() -> "已全部显示".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, list.getAdapter().getCount());

		records.findViewById(R.id.ll_extend).performClick();
		assertEquals(RechargeCenterActivity.class.getName(),
				shadowOf(records).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aLoadMoreAfterARefusedFirstPageListsTheTopUps() {
		Server.signIn("13800000008");
		// The valid token is kept so it can be put back after the first request is refused.
		String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
		PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "loginToken", "expired");
		ChargeRecordActivity records = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
		// A fixed settle is used instead of await because nothing visible marks the refusal. It
		// lets the failed request finish before the token is restored.
		Server.settle(1000); // the first page is refused
		PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "loginToken", token); // signed in again
		ListView list = (ListView) records.findViewById(R.id.lv_charge_record);
		// A load-more after a refused first page must still fill the list from the start. The
		// await expects ten rows, the first page, not an empty list or page two alone.
		records.onLoadMore((PullToRefreshLayout) records.findViewById(R.id.refresh_view));
		Server.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertEquals(View.GONE, records.findViewById(R.id.rl_notify_nothing).getVisibility());
	}

	@Test
	public void showsTheEmptyViewWithoutTopUps() {
		Server.signIn("13800000003"); // read only: no top-ups
		ChargeRecordActivity records = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
		View empty = records.findViewById(R.id.rl_notify_nothing);
		Server.await(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("您还没有充值记录哦!", ((TextView) records.findViewById(R.id.tv_nothing)).getText().toString());
		// With no records the adapter is never set, so null here means no rows were ever bound,
		// not an empty adapter.
		assertEquals(null, ((ListView) records.findViewById(R.id.lv_charge_record)).getAdapter());
	}
}
