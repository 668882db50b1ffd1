/*
 * Sets up the red-packet list screen: a back button, the title, and a ViewPager whose pages come
 * from RedKickPagerAdapter, connected to a PagerSlidingTab. The tab padding is derived from the
 * screen width.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.RedKickPagerAdapter;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.widgets.PagerSlidingTab;

/**
 * 红包列表
 */
public class RedKickActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView titleText;
	private ViewPager pager;
	private PagerSlidingTab slidingTab;
	@Override
	protected void initView() {

		setContentView(R.layout.activity_own_redkick);
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		backLayout.setOnClickListener(new RedKickCloseListener(this));
		titleText = (TextView)findViewById(R.id.tv_title_name);
		titleText.setText("红包列表");

		slidingTab = (PagerSlidingTab)findViewById(R.id.pst_kick_slidingTab);
		pager = (ViewPager) findViewById(R.id.vp_kick_Pager);
		pager.setAdapter(new RedKickPagerAdapter(getSupportFragmentManager()));
		slidingTab.setViewPager(pager);
		WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;
		int widthPixels = dm.widthPixels;
		// The left/right tab padding is the screen width divided by 6.1 and truncated. On a
		// 1080-pixel-wide screen that gives 1080 / 6.1 = 177.04, so 177 pixels.
		slidingTab.setTabPaddingLeftRight((int)(widthPixels / 6.1));
	}


}
