/*
 * Hosts the app's five tab screens in a TabHost and drives them from a RadioGroup. Checking a
 * button switches the TabHost to the tab at the same index. An incoming "tab" intent extra checks
 * the button for that index. A badge shows the cart count, recomputed on creation and whenever one
 * of three cart-related broadcasts arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives exactly as long as the activity.
 */
package com.prisatra.yiyuanqiangbao.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.bill.BillActivity;
import com.prisatra.yiyuanqiangbao.activity.find.FindActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivity;
import com.prisatra.yiyuanqiangbao.activity.own.OwnActivity;
import com.prisatra.yiyuanqiangbao.activity.publish.PublishActivity;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

/**
 * 主界面: five tabs (0 夺宝, 1 最新揭晓, 2 发现, 3 购物车, 4 我的) and the cart count.
 */
public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Broadcast after the cart list is loaded or changed; this activity and other screens listen
	 * for it to refresh their cart badge.
	 */
	public static final String ADD_BILL_ACTION = "com.prisatra.yiyuanqiangbao.addBill";
	public static final String actionCartUpdate = "com.prisatra.yiyuanqiangbao.cartUpdate";

	/**
	 * TABS and BUTTONS are parallel arrays: index i pairs a tab's activity with its radio button,
	 * so both must keep the same order and length.
	 */
	private static final Class<?>[] TABS = { GrabTreatureActivity.class, PublishActivity.class,
			FindActivity.class, BillActivity.class, OwnActivity.class };
	private static final int[] BUTTONS = { R.id.rb_tab_home, R.id.rb_tab_publish, R.id.rb_tab_find,
			R.id.rb_tab_cart, R.id.rb_tab_own };

	private TabHost tabHost;
	private RadioGroup tabGroup;
	private TextView cartCountText;

	/**
	 * Every registered action simply triggers a recount; the intent's extras are not read.
	 */
	private final BroadcastReceiver cartReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showCartCount();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabHost = getTabHost();
		// Each tab's tag and indicator are its index as text ("0" to "4"); tabs are later switched
		// by index, not by tag.
		for (int i = 0; i < TABS.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(String.valueOf(i))
					.setContent(new Intent(this, TABS[i])));
		}
		cartCountText = (TextView) findViewById(R.id.tv_main_cartCount);
		tabGroup = (RadioGroup) findViewById(R.id.rg_main_tabs);
		tabGroup.setOnCheckedChangeListener(this);
		// Listens for added bills, cart updates and the bill screen's empty action, all of which
		// can change the badge.
		IntentFilter filter = new IntentFilter(ADD_BILL_ACTION);
		filter.addAction(actionCartUpdate);
		filter.addAction(BillActivity.EMPTY_ACTION);
		registerReceiver(cartReceiver, filter);
		// Checking the button fires onCheckedChanged, which selects the tab, so the listener must
		// be set before this call.
		showTab(getIntent());
		showCartCount();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showTab(intent);
	}

	/**
	 * Example: an intent with tab=3 checks rb_tab_cart, whose index 3 shows BillActivity; without
	 * the extra, index 0 is used.
	 */
	private void showTab(Intent intent) {
		((RadioButton) findViewById(BUTTONS[intent.getIntExtra("tab", 0)])).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Linear search over the five ids; a checked id not in BUTTONS leaves the current tab
		// unchanged.
		for (int i = 0; i < BUTTONS.length; i++) {
			if (BUTTONS[i] == checkedId) {
				tabHost.setCurrentTab(i);
			}
		}
	}

	/** Signed in, the server's count (pref cartCount); signed out, the local cart's rows. */
	private void showCartCount() {
		// While the "isfirstlogin" pref is true (also the default when absent) the count is the
		// number of locally stored cart items; otherwise it is the stored "cartCount", default 0.
		int count = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true)
				? CartManager.getAllTreatures().size()
				: PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "cartCount", 0);
		// A count of 0 hides the badge instead of showing "0".
		cartCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		cartCountText.setText(String.valueOf(count));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; leaving it registered would keep the destroyed
		// activity reachable.
		unregisterReceiver(cartReceiver);
	}
}
