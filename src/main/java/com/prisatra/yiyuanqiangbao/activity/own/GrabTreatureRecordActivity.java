/*
 * Shows grab records as swipeable pages. RecordPagerAdapter supplies the fragment pages to the
 * ViewPager, and PagerSlidingTab is then bound to that pager to show a tab per page. The side
 * padding of the tabs is scaled to the screen width.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.RecordPagerAdapter;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.widgets.PagerSlidingTab;
import com.umeng.analytics.MobclickAgent;

public class GrabTreatureRecordActivity extends BaseActivity {

	private TextView titleText;
	private LinearLayout backLayout;
	private PagerSlidingTab slidingTab;
	private ViewPager viewPager;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_grabtreaturerecord);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleText.setText("");
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		backLayout.setOnClickListener(new GrabTreatureRecordBackListener(this));
		slidingTab = (PagerSlidingTab) findViewById(R.id.pst_record_slidingTab);
		viewPager = (ViewPager) findViewById(R.id.vp_record_Pager);

		viewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager()));
		// The tab strip is bound after setAdapter, so the pager already has its pages when the
		// strip attaches.
		slidingTab.setViewPager(viewPager);

		WindowManager windowManager = (WindowManager) getApplicationContext()
				.getSystemService(getApplicationContext().WINDOW_SERVICE);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float density = metrics.density;
		int widthPixels = metrics.widthPixels;
		// Each tab gets a ninth of the screen width as left and right padding. For example, 1080
		// px gives 120 px, and integer division drops any remainder, so 1000 px gives 111.
		slidingTab.setTabPaddingLeftRight(widthPixels / 9);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
