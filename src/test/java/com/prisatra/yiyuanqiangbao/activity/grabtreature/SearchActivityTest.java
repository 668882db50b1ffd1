/*
 * Drives the search screen the way a user would: by hot word, by a typed word sent through the
 * keyboard's search action, with a blank word, and with a word that matches nothing. Results are
 * checked against the server's orderlist for sname set to the word. The history list must keep
 * each stored word newest first and carry it into a new SearchActivity until it is cleared. The
 * second test adds every result to the local cart while signed out. It then uses add-all, which
 * asks for login while signed out and fills the server cart once signed in.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivityTest.serverNames;
import static com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivityTest.shownNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.db.CartDao;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Search (SearchActivity) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private static SearchActivity start() {
		return Robolectric.buildActivity(SearchActivity.class).setup().get();
	}

	/** Types a word and presses the keyboard's search key. */
	private static void search(SearchActivity search, String word) {
		shadowOf(search).setCurrentFocus(search.searchEdit); // the typing focus, which Robolectric keeps apart
		search.searchEdit.setText(word);
		// IME_ACTION_SEARCH is the action the keyboard's search key sends, so the screen's editor
		// listener runs as it would on a device.
		search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static List<String> history(SearchActivity search) {
		ListView records = (ListView) search.findViewById(R.id.lv_searchRecordList);
		List<String> words = new ArrayList<>();
		// A null adapter, as before any search, yields an empty list instead of failing.
		for (int i = 0; records.getAdapter() != null && i < records.getAdapter().getCount(); i++) {
			words.add(((TextView) records.getAdapter().getView(i, null, records).findViewById(R.id.tv_record))
					.getText().toString());
		}
		return words;
	}

	private static List<String> serverNamesFor(String word) throws Exception {
		// The word is URL-encoded as UTF-8, so Chinese words form a valid query string.
		return serverNames("sname=" + URLEncoder.encode(word, StandardCharsets.UTF_8.name()));
	}

	@Test
	public void hotWordsTypedSearchHistoryAndAnEmptyResult() throws Exception {
		SearchActivity search = start();
		FlowLayout hot = (FlowLayout) search.findViewById(R.id.ll_search_hot);
		// Six hot words are seeded, and index 1 is 耳机.
		Server.await(() -> hot.getChildCount() == 6);
		TextView earphones = (TextView) hot.getChildAt(1);
		assertEquals("耳机", earphones.getText().toString());
		earphones.performClick();
		// The results layout becoming visible is the wait condition for the hot-word search.
		Server.await(() -> search.searchListLayout.getVisibility() == View.VISIBLE);
		assertEquals(serverNamesFor("耳机"), shownNames(search.resultGrid));

		search.findViewById(R.id.tv_cancel).performClick();
		search(search, "电脑");
		// The condition checks only the count, so the name comparison below is what proves the
		// list belongs to 电脑.
		Server.await(() -> search.resultGrid.getAdapter().getCount() > 1);
		assertEquals(serverNamesFor("电脑"), shownNames(search.resultGrid));
		// The tip text ends with the result count in parentheses, e.g. "(5)" for five results.
		assertTrue(search.searchTipText.getText().toString().endsWith("(" + search.resultGrid.getAdapter().getCount() + ")"));
		// Newest first: 电脑 was searched after 耳机, and the hot-word tap was stored as well.
		List<String> words = new ArrayList<>(List.of("电脑", "耳机"));
		assertEquals(words, history(search));

		// An empty search keeps no word; a word that matches nothing shows the empty view.
		search(search, "   ");
		// The blank word is not stored, yet the grid must show more than two results afterwards.
		Server.await(() -> search.resultGrid.getAdapter().getCount() > 2);
		search(search, "不存在的商品");
		Server.await(() -> search.nothingLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, search.resultGrid.getVisibility());
		// The word is inserted at the front because the history shows the newest word first, even
		// when that word matched nothing.
		words.add(0, "不存在的商品");
		assertEquals(words, history(search));

		// The history is kept for the next search screen, and cleared there.
		SearchActivity again = start();
		// A new screen reads the same stored history, so it starts with the same three words.
		assertEquals(words, history(again));
		View records = again.findViewById(R.id.ll_searchRecord);
		assertEquals(View.VISIBLE, records.getVisibility());
		again.findViewById(R.id.btn_clearSearchRecord).performClick();
		assertEquals(View.GONE, records.getVisibility());
		// A third screen shows no record section, so the clear was stored and not merely hidden.
		assertEquals(View.GONE, start().findViewById(R.id.ll_searchRecord).getVisibility());
	}

	@Test
	public void resultsAddOneSignedOutAndAllSignedIn() {
		SearchActivity search = start();
		search(search, "电");
		Server.await(() -> search.resultGrid.getAdapter() != null);
		int count = search.resultGrid.getAdapter().getCount();
		// The test needs more than one match for 电, so that adding every result covers several
		// periods.
		assertTrue(count > 1);
		CartDao cart = new CartDao(RuntimeEnvironment.getApplication());
		// search.treatures runs in step with the grid positions, so each pressed button's period
		// must reach a cart Count equal to its VipType.
		for (int i = 0; i < count; i++) {
			search.resultGrid.getAdapter().getView(i, null, search.resultGrid)
					.findViewById(R.id.btn_grab_addTreature1).performClick();
			Treature.Data.TreatureList period = search.treatures.get(i);
			assertEquals(period.VipType, cart.findByOrderId(period.OrderId).Count);
		}
		// "add all" signed out asks for sign-in first
		Intent login = Server.clickAndNext(search, search.findViewById(R.id.tv_searchAdd));
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("mustfirstlogin", false));

		Server.signIn("13800000004");
		search.findViewById(R.id.tv_searchAdd).performClick();
		// The check is >= count, so goods already in that user's server cart do not fail it.
		Server.await(() -> PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "cartCount", 0) >= count);
	}
}
