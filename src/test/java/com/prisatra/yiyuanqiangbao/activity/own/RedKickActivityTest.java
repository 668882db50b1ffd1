/*
 * Checks RedKickActivity's two pages of red packets for a seeded user and for a new one. open
 * builds the activity through setup, tab fetches a page by position, and names collects the
 * RedName of each adapter item that is a RedKick. The first test checks which names land on which
 * page, the amount shown in a row, the use button, that pulling up adds nothing once all are
 * shown, and the grey name of a used packet. The second checks that both pages show their empty
 * text.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.bean.RedKickList.Data.RedKick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Red packets (Me tab -> RedKickActivity) against stubs/server as user 1, who holds two usable packets and a
 * used and an expired one: one tab per type, paged.
 */
@RunWith(RobolectricTestRunner.class)
public class RedKickActivityTest {

	private RedKickActivity activity;

	private void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedKickActivity.class);
		activity = Robolectric.buildActivity(RedKickActivity.class, intent).setup().get();
	}

	private View tab(int position) {
		return Server.tab(activity, R.id.pst_kick_slidingTab, R.id.vp_kick_Pager, position, R.id.lv_redKick_record,
				R.id.tv_nothing_kick);
	}

	/** The packets the list shows (its footer, the "use" button, is not one). */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The footer sits in the adapter as an item too, so items are filtered by type rather
			// than counted.
			if (list.getAdapter().getItem(i) instanceof RedKick) {
				names.add(((RedKick) list.getAdapter().getItem(i)).RedName);
			}
		}
		return names;
	}

	@Test
	public void usablePacketsAndUsedOnesAreListedUnderTheirTabsPageByPage() {
		Server.signIn("13800000001");
		open();
		// unused: the usable packets in plain colours, the "use" button below them goes home
		View page = tab(0);
		ListView usable = (ListView) page.findViewById(R.id.lv_redKick_record);
		assertTrue(names(usable).toString(), names(usable).contains("新人红包") && names(usable).contains("满50减5"));
		assertTrue(names(usable).toString(), !names(usable).contains("签到红包") && !names(usable).contains("周末红包"));
		View row = usable.getAdapter().getView(0, null, usable);
		// The first row shows RedAmount as plain text, e.g. 5 shows as "5".
		assertEquals(String.valueOf(((RedKick) usable.getAdapter().getItem(0)).RedAmount),
				((TextView) row.findViewById(R.id.tv_redKick_count)).getText().toString());
		page.findViewById(R.id.tv_use_red).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("tab", -1));
		int shown = names(usable).size();
		// Pulling up asks for the next page. With all packets already shown, the wait ends on the
		// 已全部显示 toast and the count must stay the same.
		Server.pullUp(page.findViewById(R.id.refresh_view), usable);
		Server.await(() -> "已全部显示".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(shown, names(usable).size());

		// used: the used and the expired packet, greyed
		ListView used = (ListView) tab(1).findViewById(R.id.lv_redKick_record);
		assertTrue(names(used).toString(), names(used).contains("签到红包") && names(used).contains("周末红包"));
		assertTrue(names(used).toString(), !names(used).contains("新人红包"));
		row = used.getAdapter().getView(0, null, used);
		// Used and expired packets both draw their name in R.color.overgray; only the first row is
		// checked.
		assertEquals(activity.getResources().getColor(R.color.overgray),
				((TextView) row.findViewById(R.id.tv_redKick_name)).getCurrentTextColor());
	}

	@Test
	public void aUserWithoutPacketsSeesBothTabsEmpty() {
		Server.signInNewUser();
		open();
		for (int position = 0; position < 2; position++) {
			// Both pages show tv_nothing_kick when the user holds no packets.
			assertEquals("tab " + position, View.VISIBLE, tab(position).findViewById(R.id.tv_nothing_kick).getVisibility());
		}
	}
}
