/*
 * Shows the user's share-bill screen: a back row handled by OwnShareBillCloseListener, a fixed
 * title, and a ViewPager filled by ShareBillPagerAdapter and bound to a PagerSlidingTab. Tab
 * padding is derived from the screen width, and analytics session timing is started in onResume
 * and stopped in onPause.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.ShareBillPagerAdapter;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.widgets.PagerSlidingTab;
import com.umeng.analytics.MobclickAgent;

public class OwnShareBillActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView titleView;
	private ViewPager sharePager;
	private PagerSlidingTab slidingTab;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_ownsharebill);
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		backLayout.setOnClickListener(new OwnShareBillCloseListener(this));
		titleView = (TextView) findViewById(R.id.tv_title_name);
		titleView.setText("我的晒单");

		slidingTab = (PagerSlidingTab) findViewById(R.id.pst_share_slidingTab);
		sharePager = (ViewPager) findViewById(R.id.vp_share_Pager);
		sharePager.setAdapter(new ShareBillPagerAdapter(
				getSupportFragmentManager()));
		// 将Tab与页面绑定在一起
		slidingTab.setViewPager(sharePager);
		// 设置tab占满屏幕宽度的实现办法。
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float density = displayMetrics.density;
		int width = displayMetrics.widthPixels;
		// Each tab gets left and right padding of the screen width divided by 5.3, truncated to an
		// int; for example, 1080 px gives 1080 / 5.3 ≈ 203.77, which becomes 203.
		slidingTab.setTabPaddingLeftRight((int) (width/5.3));
	}

	@Override
	public void onResume() {
		super.onResume();
		//统计时长
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
