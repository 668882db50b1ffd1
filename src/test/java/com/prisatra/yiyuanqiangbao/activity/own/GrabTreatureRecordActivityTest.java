/*
 * Checks the three record tabs against the stub server: tab 0 lists every record, tab 1 only
 * running ones and tab 2 only drawn ones. The main test walks tab 0, sorts each row by its
 * OrderResult and checks the intents its buttons start. It then compares the ids it collected with
 * what tabs 1 and 2 list, so the filtered tabs must keep tab 0's order. open must follow the
 * sign-in, and tab turns a pager position into the page view the checks search.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static com.prisatra.yiyuanqiangbao.Server.clickAndNext;
import static com.prisatra.yiyuanqiangbao.Server.label;
import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.UserCenterActivity2;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord.Data.Record;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * My grab records (Me tab -> GrabTreatureRecordActivity): the tabs all / running / drawn from FragmentFactory
 * through RecordPagerAdapter, against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabTreatureRecordActivityTest {

	/**
	 * Set by open and read by tab and the click checks. Each test calls open after signing in, so
	 * the screen is built with the session already in place.
	 */
	private GrabTreatureRecordActivity activity;

	private void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrabTreatureRecordActivity.class);
		activity = Robolectric.buildActivity(GrabTreatureRecordActivity.class, intent).setup().get();
	}

	private View tab(int position) {
		// Hands over the tab strip, pager, list and empty-view ids. The returned page view is
		// where the tests look up the list or the empty view.
		return Server.tab(activity, R.id.pst_record_slidingTab, R.id.vp_record_Pager, position,
				R.id.lv_grabTreature_record, R.id.rl_record_nothing);
	}

	@Test
	public void tabsListMyRecordsWhoseRowsOpenThePeriodTheNextPeriodAndTheWinner() {
		int me = Server.signIn("13800000001");
		open();
		// all: every state; a drawn row names the winner, opens the next period and the winner's centre; a
		// running one shows what is left and opens its period
		ListView all = (ListView) tab(0).findViewById(R.id.lv_grabTreature_record);
		List<Integer> running = new ArrayList<>();
		List<Integer> drawn = new ArrayList<>();
		for (int i = 0; i < all.getAdapter().getCount(); i++) {
			Record record = (Record) all.getAdapter().getItem(i);
			View row = all.getAdapter().getView(i, null, all);
			// OrderResult 3 marks a drawn period and 1 a running one. Rows with any other value
			// are only checked by the row click below.
			if (record.OrderResult == 3) {
				drawn.add(record.OrderId);
				assertEquals(record.ResultUserName, text(row, R.id.tv_record_resultUserName));
				// The prize badge is shown only when the winner is the signed-in user.
				assertEquals(record.ResultUserId == me ? View.VISIBLE : View.GONE,
						row.findViewById(R.id.iv_isPrize).getVisibility());
				Intent next = clickAndNext(activity, row.findViewById(R.id.btn_record_next));
				assertEquals(TreatureDetailActivity.class.getName(), next.getComponent().getClassName());
				assertEquals(record.NewOrderId, next.getIntExtra("orderId", -1));
				Intent winner = clickAndNext(activity, row.findViewById(R.id.tv_record_resultUserName));
				assertEquals(UserCenterActivity2.class.getName(), winner.getComponent().getClassName());
				assertEquals(record.ResultUserId, winner.getIntExtra("userId", -1));
			} else if (record.OrderResult == 1) {
				running.add(record.OrderId);
				// The amount left is Price minus Completed, so a price of 100 with 37 done shows
				// "63".
				assertEquals(String.valueOf(record.Price - record.Completed), text(row, R.id.tv_record_remianPrice));
				Intent period = clickAndNext(activity, row.findViewById(R.id.btn_record_plus));
				assertEquals(record.OrderId, period.getIntExtra("orderId", -1));
			}
			// Every row, whatever its state, opens its own period on a click, with OrderId passed
			// as orderId.
			all.performItemClick(row, i, i);
			assertEquals(record.OrderId, shadowOf(activity).getNextStartedActivity().getIntExtra("orderId", -1));
		}
		// This is a minimum: only the four seeded drawn periods are required.
		assertTrue("user 1 took part in the drawn periods 1 to 4", drawn.size() >= 4);

		// a page past the last: the rows stay and the toast says all is shown
		int rows = all.getAdapter().getCount();
		// pullUp triggers the layout's load-more on this list as a drag would.
		Server.pullUp(tab(0).findViewById(R.id.refresh_view), all);
		Server.await(() -> "已全部显示".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(rows, all.getAdapter().getCount());

		// running: just the running periods; drawn: just the drawn ones, whose rows open the next period and
		// the winner's centre
		assertEquals(running, orderIds(tab(1)));
		assertEquals(drawn, orderIds(tab(2)));
		ListView drawnList = (ListView) tab(2).findViewById(R.id.lv_grabTreature_record);
		Record first = (Record) drawnList.getAdapter().getItem(0);
		View row = drawnList.getAdapter().getView(0, null, drawnList);
		// The caption and the number are checked separately: label gives the prefix text and text
		// gives the count.
		assertEquals("本期参与：", label(row.findViewById(R.id.tv_record_sumCount)));
		assertEquals(String.valueOf(first.SumCount), text(row, R.id.tv_record_sumCount));
		assertEquals(first.NewOrderId,
				clickAndNext(activity, row.findViewById(R.id.btn_record_next)).getIntExtra("orderId", -1));
		assertEquals(first.ResultUserId,
				clickAndNext(activity, row.findViewById(R.id.tv_record_resultUserName)).getIntExtra("userId", -1));
	}

	@Test
	public void theDrawnTabFindsTheDrawnRecordsBehindTenNewerOnesNotDrawn() {
		// user 3 took part in the drawn periods 2 and 5, and later in four periods not drawn; six more make ten
		int me = Server.signIn("13800000003");
		// The direct API calls need the same userid and token pair the app sends, read from the
		// prefs the sign-in filled.
		String auth = "userid=" + me + "&token=" + PrefsUtil.getString(RuntimeEnvironment.getApplication(),
				"loginToken", null);
		// Adds one share of each period to the cart, and one settle buys them all. With user 3's
		// four later periods that are not drawn, this makes ten newer rows, a full first page.
		for (int period : new int[] { 13, 14, 16, 20, 21, 22 }) {
			Server.ask("http://api.shop.example/api/Cart/AddToCart", auth + "&cartstr=[{\"OrderID\":" + period
					+ ",\"Count\":1}]");
		}
		Server.ask("http://api.shop.example/api/cart/Settle", auth);
		open();
		List<Integer> drawn = orderIds(tab(2));
		// containsAll is used instead of equals because only periods 2 and 5 are known to be
		// drawn. The drawn tab must reach past the ten newer rows to find them, and the message
		// prints the list on failure.
		assertTrue(drawn.toString(), drawn.containsAll(List.of(2, 5)));
	}

	/** The periods a tab lists (none when it shows its empty view). */
	private static List<Integer> orderIds(View page) {
		ListView list = (ListView) page.findViewById(R.id.lv_grabTreature_record);
		List<Integer> ids = new ArrayList<>();
		// The null check makes a tab that shows its empty view yield an empty list instead of
		// throwing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			ids.add(((Record) list.getAdapter().getItem(i)).OrderId);
		}
		return ids;
	}

	@Test
	public void aUserWithoutRecordsSeesTheEmptyViewInEveryTabAndItsButtonGoesHome() {
		// A new user has no records, so every tab should show its empty view.
		Server.signInNewUser();
		open();
		for (int position = 0; position < 3; position++) {
			View page = tab(position);
			assertEquals("tab " + position, View.VISIBLE, page.findViewById(R.id.rl_record_nothing).getVisibility());
			page.findViewById(R.id.btn_prizeRecord_grabTreasure).performClick();
			Intent home = shadowOf(activity).getNextStartedActivity();
			assertEquals("tab " + position, MainActivity.class.getName(), home.getComponent().getClassName());
			// The empty view's button opens the main screen on tab 0.
			assertEquals(0, home.getIntExtra("tab", -1));
		}
	}
}
