package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.FragmentAdapter;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.widgets.PagerSlidingTab;
import com.umeng.analytics.MobclickAgent;

public class MoneyProfitActivity extends BaseActivity {
    private ViewPager viewPager;
    private PagerSlidingTab tabs;
    private TextView pickView;
    private TextView accountView;
    private LinearLayout backLayout;
    private TextView titleView;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_own_moneyprofit);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new MoneyProfitCloseListener(this));
        titleView = (TextView) findViewById(R.id.tv_money_titleName);
        accountView = (TextView) findViewById(R.id.tv_money_acount);
        pickView = (TextView) findViewById(R.id.tv_money_pick);
        tabs = (PagerSlidingTab) findViewById(R.id.pst_money_slidingTab);
        viewPager = (ViewPager) findViewById(R.id.vp_money_Pager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // The tab strip is bound after the adapter is set, so the pager already holds its pages
        // when the strip is attached.
        tabs.setViewPager(viewPager);
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int screenWidth = dm.widthPixels;
        // Horizontal tab padding is a fixed share of the screen width in pixels, truncated to int;
        // on a 1080-pixel-wide screen that is 1080 / 5.9 = 183.05, so 183 pixels on each side.
        tabs.setTabPaddingLeftRight((int) (screenWidth / 5.9));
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
