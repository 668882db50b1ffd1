/*
 * Shows another user's profile: a header with the avatar, name and ID taken from the starting
 * intent, above three tabs listing that user's grab records, win records and shared orders. The
 * three fragments are built once in onCreate with the user ID. An inner FragmentPagerAdapter
 * serves them, with tab titles in the same order. HeaderViewPager places the header above the
 * current tab's list, and its scrolls and the pager's page changes go to HeaderScrollListener and
 * PageChangeListener, which both get this activity and its package-visible views. The title bar
 * starts transparent, and its measured height sets the header's top offset once the window has
 * focus.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseHeaderActivity;
import com.prisatra.yiyuanqiangbao.fragment.AbstractRefreshFragment;
import com.prisatra.yiyuanqiangbao.records.HimQbaoRecordFragment;
import com.prisatra.yiyuanqiangbao.records.HimWinRecordFragment;
import com.prisatra.yiyuanqiangbao.records.ShareBillFragment;
import com.prisatra.yiyuanqiangbao.util.DisplayUtil;
import com.prisatra.yiyuanqiangbao.widgets.CircleImageView;
import com.lzy.widget.HeaderViewPager;
import com.prisatra.yiyuanqiangbao.widgets.PagerSlidingTab;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity2 extends BaseHeaderActivity {

    /**
     * The order matters: index 0 is grab records, 1 is win records and 2 is shared orders,
     * matching the titles in UserCenterPagerAdapter.
     */
    public List<AbstractRefreshFragment> fragments;
    private int                          userId;


    HeaderViewPager headerViewPager;
    ImageView headerImage;

    ImageView backgroundImage;
    TextView  titleText;
    View      statusBarFix;
    private String headImg;
    String    userName;
    private LinearLayout titleBack;             // 标题栏返回按钮
    private ImageView    centerHeadImage;       // 用户头像
    TextView userIdText;
    private View titleBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_2);
        Intent intent = getIntent();
        headImg = intent.getStringExtra("headImg");
        userName = intent.getStringExtra("userName");
        // An absent userId extra gives -1, which is passed to all three fragments and shown as the
        // ID text.
        userId = intent.getIntExtra("userId", -1);

        //子页面
        fragments = new ArrayList<>();
        fragments.add(HimQbaoRecordFragment.reload().setUserId(userId));
        fragments.add(HimWinRecordFragment.reload().setUserId(userId));
        fragments.add(ShareBillFragment.reload().setUserId(userId));

        // initViews reads userName, headImg and userId, so it must run after they are taken from
        // the intent.
        initViews();
        headerViewPager = (HeaderViewPager) findViewById(R.id.scrollableLayout);

        // 页面相关UI
        PagerSlidingTab tabs = (PagerSlidingTab) findViewById(R.id.tabs);
        tabs.setUnderlineColor(getResources().getColor(R.color.transparent));
        tabs.setIndicatorColor(getResources().getColor(R.color.commonRed));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        UserCenterPagerAdapter adapter = new UserCenterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabs.setViewPager(viewPager);
        // The first tab's fragment becomes the initial scroll container, matching
        // setCurrentItem(0) below.
        headerViewPager.setCurrentScrollableContainer(fragments.get(0));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // 滚动监听，用于实现容器可随滚动变化的头部
        headerViewPager.setOnScrollListener(new HeaderScrollListener(this));
        viewPager.setCurrentItem(0);

    }

    private void initViews() {

        titleBar = findViewById(R.id.titleBar);
        backgroundImage = (ImageView) titleBar.findViewById(R.id.bg);
        statusBarFix = titleBar.findViewById(R.id.status_bar_fix);
        // The spacer takes the status bar's height so the title bar's content sits below the
        // status bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(this)));
        titleText = (TextView) titleBar.findViewById(R.id.title);
        headerImage = (ImageView) findViewById(R.id.iv_pagerHeader);
        centerHeadImage = (CircleImageView) findViewById(R.id.iv_center_headImg);
        userIdText = (TextView) findViewById(R.id.tv_center_userid);
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);

        // Both start fully transparent. ImageView.setAlpha(int) takes 0 to 255, while
        // View.setAlpha(float) takes 0 to 1.
        backgroundImage.setAlpha(0);
        statusBarFix.setAlpha(0f);
        titleBack.setOnClickListener(new BackClickListener2(this));

        titleText.setText(userName);
        // Concatenation turns the int ID into text, so -1 is shown when no ID was passed.
        userIdText.setText("" + userId);
        // The avatar is displayed directly in the round view and loaded a second time through a
        // listener that receives this activity.
        ImageLoader.displayImage(headImg, centerHeadImage, null);
        ImageLoader.getInstance().loadImage(headImg, new UserAvatarLoadListener(this));
    }




    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getHeight returns 0 until the title bar has been laid out, which is why it is not read
        // in onCreate.
        headerViewPager.setTopOffset(titleBar.getHeight());//在这里处理，确保顶部高度是按最终的titleBar位置高度控制的。
    }

    private class UserCenterPagerAdapter extends FragmentPagerAdapter {
        /**
         * getPageTitle indexes this array directly, so it needs at least as many titles as there
         * are fragments; there are three of each.
         */
        public String[] titles = new String[] {
                "抢宝记录", "中奖记录", "晒单记录"
        };

        public UserCenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in onCreate for that position instead of creating a new
            // one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }




}
