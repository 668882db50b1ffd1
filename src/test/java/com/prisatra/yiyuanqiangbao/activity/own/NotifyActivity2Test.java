/*
 * Runs the notice screens against the stub server as user 1. The main test finds the first unread
 * notice, opens it and builds the detail screen from the intent sent for a result. It then closes
 * the detail and hands its result back by hand, so the list redraws that row as read, and finally
 * checks paging past the end. The other tests check that an expired token still dismisses the
 * loading dialog, and that the older screen marks each row from IsRead.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.bean.Nofity.Data.NotifyInfo;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Notices (Me tab -> NotifyActivity2, and the older NotifyActivity) against stubs/server as user 1, who has
 * read some of the system and prize notices and not others.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivity2Test {

	@Test
	public void anUnreadNoticeOpensItsDetailAndComesBackMarkedRead() {
		Server.signIn("13800000001");
		NotifyActivity2 activity = Robolectric.buildActivity(NotifyActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), NotifyActivity2.class)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_own_notif);
		Server.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The value -1 means no unread notice was found yet. The loop ends at the first unread
		// index because the condition requires unread < 0.
		int unread = -1;
		for (int i = 0; i < list.getAdapter().getCount() && unread < 0; i++) {
			// IsRead 0 marks an unread notice. Read notices leave unread at -1, so the search goes
			// on.
			unread = ((NotifyInfo) list.getAdapter().getItem(i)).IsRead == 0 ? i : -1;
		}
		assertTrue("an unread notice", unread >= 0);
		NotifyInfo notice = (NotifyInfo) list.getAdapter().getItem(unread);
		View row = list.getAdapter().getView(unread, null, list);
		assertEquals(notice.NoticeTitle, ((TextView) row.findViewById(R.id.tv_notify_desc)).getText().toString());
		// The red dot is what marks a row as unread.
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_redpoint).getVisibility());

		list.performItemClick(row, unread, unread);
		// The detail is opened for a result, which is how the list learns the notice was read.
		ShadowActivity.IntentForResult detailIntent = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(NotifyDetailActivity.class.getName(), detailIntent.intent.getComponent().getClassName());
		NotifyDetailActivity detail = Robolectric.buildActivity(NotifyDetailActivity.class, detailIntent.intent)
				.setup().get();
		String page = shadowOf((WebView) detail.findViewById(R.id.web_notify_detail)).getLastLoadedUrl();
		// The page URL carries the notice id on the details path, for example noticeId=42 for
		// notice 42.
		assertTrue(page, page.contains("/Notice/Details?") && page.contains("noticeId=" + notice.NoticeId));
		assertTrue("the sign-in token travels encrypted: " + page, page.startsWith("https://"));
		detail.findViewById(R.id.ll_title_back).performClick();
		assertTrue(detail.isFinishing());
		// Robolectric does not pass results back by itself, so the detail's result code and intent
		// are delivered to the list by hand.
		shadowOf(activity).receiveResult(detailIntent.intent, shadowOf(detail).getResultCode(),
				shadowOf(detail).getResultIntent());
		// A fresh row view is taken from the adapter, so it reflects the data after the result,
		// not the old view.
		assertEquals(View.GONE, list.getAdapter().getView(unread, null, list).findViewById(R.id.iv_redpoint)
				.getVisibility());

		// a page past the last leaves the rows as they are
		int rows = list.getAdapter().getCount();
		Server.pullUp(activity.findViewById(R.id.refresh_view), list);
		Server.await(() -> "已全部显示".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(rows, list.getAdapter().getCount());
	}

	@Test
	public void anExpiredSignInClosesTheLoadingDialog() {
		Server.signIn("13800000001");
		// Overwriting the saved token with a value the server refuses makes the first load fail.
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "loginToken", "expired");
		NotifyActivity2 activity = Robolectric.buildActivity(NotifyActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), NotifyActivity2.class)).setup().get();
		// Only the dialog is waited on: the failed load must still dismiss it, or the wait never
		// ends.
		Server.await(() -> !activity.loadingDialog.isShowing());
	}

	@Test
	public void theOlderNoticeScreenListsMyNoticesWithTheirReadMark() {
		Server.signIn("13800000001");
		NotifyActivity activity = Robolectric.buildActivity(NotifyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NotifyActivity.class)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_own_notif);
		Server.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			NotifyInfo notice = (NotifyInfo) list.getAdapter().getItem(i);
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(notice.NoticeTitle, ((TextView) row.findViewById(R.id.tv_notify_title)).getText().toString());
			// On the older screen too, only unread notices show the red dot.
			assertEquals(notice.IsRead == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_redpoint).getVisibility());
		}
		assertEquals(View.GONE, activity.findViewById(R.id.rl_notify_nothing).getVisibility());
	}
}
