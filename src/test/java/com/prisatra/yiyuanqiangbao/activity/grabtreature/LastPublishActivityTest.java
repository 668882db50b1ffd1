/*
 * Opens the past-periods screen for a goods id and checks both outcomes. Goods 2 lists drawn
 * periods whose rows open either the period's detail or the winner's page. Goods 8 shows the empty
 * layout and never creates an adapter.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.bean.JoinRecord;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Past periods, started as the detail's "往期揭晓" row starts it: a {@code goodsId} extra. Goods 2 has the
 * seeded drawn period 1; goods 8 has no drawn period.
 */
@RunWith(RobolectricTestRunner.class)
public class LastPublishActivityTest {

	private static LastPublishActivity open(int goodsId) {
		return Robolectric.buildActivity(LastPublishActivity.class, new Intent().putExtra("goodsId", goodsId))
				.setup().get();
	}

	@Test
	public void drawnPeriodsOfTheGoodsListTheirWinnersAndOpenThePeriodOrTheWinner() {
		LastPublishActivity past = open(2);
		// recordAdapter is non-null once records have been shown, so it serves as the load signal.
		Server.await(() -> past.recordAdapter != null);
		JoinRecord.Data.RecordList first = past.records.get(0);
		// The last row is period 1, the oldest drawn period.
		assertEquals(1, past.records.get(past.records.size() - 1).Number);
		View row = past.recordListView.getAdapter().getView(0, null, past.recordListView);
		assertEquals(first.UserName, ((TextView) row.findViewById(R.id.tv_lastpublish_username)).getText().toString());
		assertEquals(String.valueOf(first.Number),
				((TextView) row.findViewById(R.id.tv_lastpublish_num)).getText().toString());

		// ll_look_detail opens the period and the avatar opens the winner; both take their ids
		// from the first record.
		row.findViewById(R.id.ll_look_detail).performClick();
		Intent period = shadowOf(past).getNextStartedActivity();
		assertEquals(TreatureDetailActivity.class.getName(), period.getComponent().getClassName());
		assertEquals(first.OrderId, period.getIntExtra("orderId", -1));
		row.findViewById(R.id.iv_lastpublish_headImg).performClick();
		Intent winner = shadowOf(past).getNextStartedActivity();
		assertEquals(UserCenterActivity2.class.getName(), winner.getComponent().getClassName());
		assertEquals(first.UserId, winner.getIntExtra("userId", -1));

		// pulling up past the last page adds nothing
		int count = past.records.size();
		// onLoadMore is called directly instead of by dragging, and settle then lets the empty
		// next page return.
		past.onLoadMore((PullToRefreshLayout) past.findViewById(R.id.refresh_view));
		Server.settle(1500);
		assertEquals(count, past.records.size());
	}

	@Test
	public void goodsWithoutDrawnPeriodsShowsTheEmptyPage() {
		LastPublishActivity past = open(8);
		// The test waits on the empty layout because no adapter will ever appear to wait on.
		Server.await(() -> past.emptyLayout.getVisibility() == View.VISIBLE);
		assertTrue(past.records.isEmpty());
		// The adapter stays null, so the empty page never creates one.
		assertNull(past.recordAdapter);
	}
}
