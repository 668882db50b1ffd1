/*
 * Runs the home lobby screen: a pull-to-refresh header with banner, winner notices and shortcut
 * entries, above four tabbed list fragments held in a header-aware pager. initView builds the
 * views, tabs and broadcast receiver, then either loads the header data at once or first asks for
 * the call permission and loads it in onActivityResult. Header, refresh and popup requests each
 * pass their result to a separate callback object that holds this activity. The winner ticker runs
 * through uiHandler messages, which onDestroy clears before unregistering the receiver. Static
 * flags keep the update check and the kickback popup to one showing per process.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.NotifyActivity2;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.bean.GetKickback;
import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.fragment.AbstractRefreshFragment;
import com.prisatra.yiyuanqiangbao.grabrecord2.RecordFragment;
import com.prisatra.yiyuanqiangbao.grabrecord2.RecordFragment2;
import com.prisatra.yiyuanqiangbao.grabrecord2.RecordListFragment;
import com.prisatra.yiyuanqiangbao.grabrecord2.RecordListFragment2;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.callback.GetKickbackResponse;
import com.prisatra.yiyuanqiangbao.callback.GrabTreatureHeaderResponse;
import com.prisatra.yiyuanqiangbao.callback.TreatureCallback;
import com.prisatra.yiyuanqiangbao.update.AppUpdater;
import com.prisatra.yiyuanqiangbao.util.PermissionChecker;
import com.prisatra.yiyuanqiangbao.util.PermissionsActivity;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.ColorTextView;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.MoneyDialog;
import com.prisatra.yiyuanqiangbao.widgets.PowerGridView;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableScrollView;
import com.lzy.widget.HeaderViewPager;
import com.prisatra.yiyuanqiangbao.widgets.PagerSlidingTab;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页夺宝大厅
 */
public class GrabTreatureActivity2 extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener{
    private ImageView ivNotify;
    // 中奖公告
    private LinearLayout layoutNotifyBar;
    TextSwitcher notifyWinnerSwitcher;
    // 选项卡切换
    private ArrayList<AbstractRefreshFragment> tabFragments;
    private HeaderViewPager headerPager;
    // 返回顶部
    private ImageView returnTopButton;
    ColorTextView colorTitle;

    private PowerGridView classifyGrid;

    public String logTag = "GrabTreatureActivity";

    PullableScrollView scrollView;
    private PullToRefreshLayout refreshLayout;
    private LinearLayout searchButton, notifyButton;
    private LinearLayout layoutClassify, layoutTen, layoutPublish, layoutProblem, layoutNotify;

    /**
     * Page index for the order list, starting at 1.
     */
    public int pageNumber = 1;
    private String[] tabTitles;

    // 排序条件 1最热, 2最新, 3进度, 4总需人次
    public final int orderTypeHot = 1, orderTypeNew = 2;
    public final int orderTypeProgress = 3, orderTypeTotal = 4, orderTypeFinished = 5;
    public int currentOrderType = orderTypeHot;

    CycleViewPager bannerPager;
    private RelativeLayout bannerLayout;
    private ImageView ivTopBanner;

    WebView activityWebView;
    RelativeLayout activityLayout;
    TextView tvClickWeb;

    public int currentPage;
    public String pageTitle;

    /**
     * Flag for refresh in progress, starting false.
     */
    boolean isRefreshing = false;

    private boolean headerLoaded;
    private TextView tvHeadFirst;
    private TextView tvHeadSecond;
    private TextView tvHeadThird;
    private TextView tvHeadFourth;
    private TreatureCallback treatureListRequest;
    private ViewPager contentPager;
    private LinearLayout layoutFirstEntry;
    private LinearLayout layoutSecondEntry;
    private TextView tvEntryFirst;
    private TextView tvEntrySecond;
    private TextView tvEntryThird;
    private ImageView ivActivityImage;
    private TextView tvActivityTitle;
    private RelativeLayout layoutPopup;
    private LinearLayout layoutPopupContent;
    private LoadingDialog loadingDialog;
    private TextView tvInfoFirst;
    private TextView tvInfoSecond;
    private TextView tvInfoThird;
    private TextView tvInfoFourth;
    private TextView tvInfoFifth;
    private TextView tvInfoSixth;
    private TextView tvInfoSeventh;
    private TextView tvInfoEighth;
    private GrabTreatureHeaderResponse noticeRequest;
    private View headerView;
    private LinearLayout layoutHead;
    private ProgressBar loadingBar;

    // 轮播数据
    ArrayList<GrabTreatureHeader.Data.RadioData> radioList = new ArrayList<>();

    ArrayList<GrabTreatureHeader.Data.BannerData> bannerList = new ArrayList<>();
    private ArrayList<ImageView> bannerImageViews = new ArrayList<>();

    /**
     * Message code for banner updates on uiHandler; it and MSG_UPDATE_NOTIFY must stay different
     * so both can share the handler.
     */
    public final int MSG_UPDATE_BANNER = 100;
    /**
     * Static, so it outlives this activity: once set by the first connected resume, later
     * instances in the same process skip the update check.
     */
    public static boolean firstResumeDone = false;

    public final int MSG_UPDATE_NOTIFY = 101;
    boolean popupShown = false;

    private int scrollOffset = 0;

    /**
     * Handler for the notice ticker and scroll-to-top; it is created with this activity, so
     * pending messages must be removed when the activity is destroyed.
     */
    public Handler uiHandler = new RadioScrollHandler(this);
    private ProgressDialog progressDialog = null;
    List<ImageView> bannerViews = new ArrayList<>();
    List<ADInfo> adInfos = new ArrayList<>();
    CycleViewPager.OnBannerClickListener bannerListener = new BannerClickListener(this);
    /**
     * Index of the next notice to show, sent as the message payload when the ticker starts.
     */
    int notifyIndex = 0;
    private ArrayList<Treature.Data.TreatureList> treatureList = new ArrayList<>();

    /**
     * Broadcast action that, with the login action, wakes refreshReceiver.
     */
    public static String refreshAction = "refresh";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab1_grabtreature2);

        // 初始化控件
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Only pull-down refresh is used on the home page; onLoadMore just closes the footer.
        refreshLayout.setLoadMoreEnabled(false);
        scrollView = (PullableScrollView)findViewById(R.id.tab1_pullableScrollView);
        searchButton = (LinearLayout) findViewById(R.id.iv_tab1_search);
        notifyButton = (LinearLayout) findViewById(R.id.iv_tab1_notify);
        bannerLayout = (RelativeLayout)findViewById(R.id.rl_tab1_banner);
        layoutHead = (LinearLayout) findViewById(R.id.ll_head);
        activityLayout = (RelativeLayout) findViewById(R.id.rl_activity);
        activityWebView = (WebView) findViewById(R.id.wv_grab_activity);
        tvClickWeb = (TextView) findViewById(R.id.tv_click_web);
        layoutNotifyBar = (LinearLayout) findViewById(R.id.ll_grabTreature_top1);
        layoutClassify = (LinearLayout)findViewById(R.id.ll_tab1_classify);
        layoutTen = (LinearLayout)findViewById(R.id.ll_tab1_ten);
        layoutPublish = (LinearLayout)findViewById(R.id.ll_tab1_publish);
        layoutProblem = (LinearLayout)findViewById(R.id.ll_tab1_problem);
        layoutNotify = (LinearLayout) findViewById(R.id.ll_tab1_notify);
        notifyWinnerSwitcher = (TextSwitcher) findViewById(R.id.tw_tab1_notify_winer);
        returnTopButton = (ImageView) findViewById(R.id.iv_return_top);

        // 事件监听
        refreshLayout.setOnRefreshListener(this);
        searchButton.setOnClickListener(this);
        layoutClassify.setOnClickListener(this);
        layoutTen.setOnClickListener(this);
        layoutPublish.setOnClickListener(this);
        layoutProblem.setOnClickListener(this);
        layoutNotify.setOnClickListener(this);
        notifyButton.setOnClickListener(this);
        returnTopButton.setOnClickListener(this);

        // 首页标签
        initTabs();

        //动态注册接收器
        registerResultReceiver();

        // 是否第一次打开首页
        PrefsUtil.putBoolean(YiYuanDuoBaoApplication.appContext, "isFirstOpenHome", true);

        // 检查拨打电话权限
        permissionChecker = new PermissionChecker(this);
        // If CALL_PHONE is missing, data loading waits until onActivityResult so the permission
        // screen comes first; otherwise the header request starts right away.
        boolean boo = permissionChecker.lacksPermissions(CALL_PERMISSIONS);
        if (boo) {
            requestCallPermission();
        } else {
            // 启动数据加载
            registerFinishReceiver();
        }

    }

    /**
     * Starts the header request (banner, notice and entry data) and gives its result to
     * GrabTreatureHeaderCallback; despite the name, no receiver is registered here.
     */
    private void registerFinishReceiver(){
        // 请求接口获取头部数据
        GrabTreatureHeaderResponse headerResponse = new GrabTreatureHeaderResponse(YiYuanDuoBaoApplication.appContext);
        headerResponse.enqueueJson("http://new.api.shop.example/api/home/carousel", null);
        headerResponse.setListener(new GrabTreatureHeaderCallback(this));
    }

    public void loadActivityPage(String url) {
        // The web view may not be found in the layout, so the call is skipped instead of throwing.
        if (activityWebView != null) {
            activityWebView.loadUrl(url);
        }
    }

    /**
     * Sets slide-in-from-bottom and slide-out-to-top animations, then sends the first
     * MSG_UPDATE_NOTIFY message carrying notifyIndex; the handler drives the ticker from there.
     */
    void startNotifyScroll(ArrayList<GrabTreatureHeader.Data.RadioData > notifyList) {
        notifyWinnerSwitcher.setInAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        notifyWinnerSwitcher.setOutAnimation(getApplicationContext(), R.anim.slide_out_top);

        // 启动中奖信息滚动
        Message msg = uiHandler.obtainMessage(MSG_UPDATE_NOTIFY);
        msg.what = MSG_UPDATE_NOTIFY;
        msg.obj = notifyIndex;
        uiHandler.sendMessage(msg);
    }

    private void initTabs() {
        tabFragments = new ArrayList<>();
        // Four fragments, one for each title in TabPagerAdapter; adding or removing one means
        // changing the titles too.
        tabFragments.add(RecordListFragment2.reload());
        tabFragments.add(RecordFragment.reload());
        tabFragments.add(RecordListFragment.reload());
        tabFragments.add(RecordFragment2.reload());

        headerPager = (HeaderViewPager) findViewById(R.id.scrollableLayout);

        PagerSlidingTab tabs = (PagerSlidingTab) findViewById(R.id.tabs);
        tabs.setUnderlineColor(getResources().getColor(R.color.transparent));
        tabs.setIndicatorColor(getResources().getColor(R.color.commonRed));

        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);

        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);

        // Starts the header pager tracking the first tab's scroll, matching setCurrentItem(0)
        // below.
        headerPager.setCurrentScrollableContainer(tabFragments.get(0));
        pager.addOnPageChangeListener(new BannerPageChangeListener(this));
        pager.setCurrentItem(0);
    }

    /**
     * Serves the tab fragments to the pager; titles must be at least as long as tabFragments, or
     * getPageTitle throws for the extra positions.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public String[] titles = new String[] {"人气", "最新", "进度", "总需人次"};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }
    }




    @Override
    public void onClick(View v) {
        // Notify and recharge are shown only when the stored first-login flag is false; while it
        // is true or unset, the login screen opens instead.
        switch(v.getId()){
            case R.id.iv_tab1_search:
                // 搜索
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_tab1_notify:
                // 进入系统消息
                if(!isFirstLogin()){
                    intent = new Intent(this, NotifyActivity2.class);
                    startActivity(intent);
                }
                else{
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_return_top:
                // 返回顶部;
                uiHandler.post(new ScrollToTopRunnable(this));
                break;
            case R.id.ll_tab1_classify:
                // 分类导航
                intent = new Intent(this, ClassifyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_tab1_ten:
                intent = new Intent(this, VipActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_tab1_problem:
                // 账户充值
                if(!isFirstLogin()){
                    intent = new Intent(this, RechargeCenterActivity.class);
                    startActivity(intent);
                }
                else{
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tab1_publish:
                intent = new Intent(this, ShareBillActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps a tab group to an order list query. Groups 1 to 3 keep order 1 and use condition 1 to
     * 3; group 4 uses order 2 and group 5 uses order 1, both with condition 4. For example page 2
     * and group 4 give page=2, order=2, condition=4. Any other group leaves the URL empty.
     */
    private String buildOrderUrl(int currentPage, int groupIndex){
        String orderUrl = "";
        switch(groupIndex){
            case 1:
                // 最热
                orderUrl = "http://new.api.shop.example/api/order/orderlist?page="+currentPage+"&order=1&condition=1";
                break;
            case 2:
                // 最新
                orderUrl = "http://new.api.shop.example/api/order/orderlist?page="+currentPage+"&order=1&condition=2";
                break;
            case 3:
                // 进度
                orderUrl = "http://new.api.shop.example/api/order/orderlist?page="+currentPage+"&order=1&condition=3";
                break;
            case 4:
                //总需人次
                orderUrl = "http://new.api.shop.example/api/order/orderlist?page="+currentPage+"&order=2&condition=4";
                break;
            case 5:
                orderUrl = "http://new.api.shop.example/api/order/orderlist?page="+currentPage+"&order=1&condition=4";
                break;
        }
        return orderUrl;
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    @Override
    protected void onResume() {
        // Nothing is checked or refreshed while offline; analytics still record the resume.
        if(isNetworkConnected(this)) {

            if (!firstResumeDone) {
                // 检查版本升级
                AppUpdater appUpdater = new AppUpdater(this, 0);
                appUpdater.checkUpdate();
                firstResumeDone = true;
            }

            // A fresh thread starts on every connected resume, so each return to this screen
            // triggers another delayed refresh.
            DelayedRefreshThread delayThread = new DelayedRefreshThread(this);
            delayThread.start();
        }

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新
        // 请求接口获取头部数据
        GrabTreatureHeaderResponse headerResponse = new GrabTreatureHeaderResponse(YiYuanDuoBaoApplication.appContext);
        headerResponse.enqueueJson("http://new.api.shop.example/api/home/carousel", null);
        headerResponse.setListener(new GrabTreatureRefreshCallback(this));

        // The spinner closes at once with success, without waiting for the response.
        pullToRefreshLayout.refreshFinish(0);
    }

    /**
     * Listens for the refresh action and the login action, so another screen can make the home
     * page reload.
     */
    @Override
    public void registerResultReceiver(){
        // 注册刷新和登录广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(refreshAction);
        filter.addAction(LoginActivity.loginAction);
        registerReceiver(refreshReceiver, filter);
    }
    // 接收刷新和登录广播
    private BroadcastReceiver refreshReceiver = new LoginStatusReceiver(this);

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 上拉加载更多
        pullToRefreshLayout.loadMoreFinish(0);
    }

    GetKickback.Data kickbackData = new GetKickback.Data();

    // 首页活动弹窗
    private GetKickbackResponse popupRequest;
    /**
     * Sends the login token as a query parameter over HTTPS when one is stored; with no token, or
     * an empty one, it asks for the popup without it. KickbackCallback gets the result.
     */
    final void loadHomePopup(){
        String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        popupRequest = new GetKickbackResponse(YiYuanDuoBaoApplication.appContext);
        if (!TextUtils.isEmpty(loginToken)) {
            popupRequest.enqueueJson("https://new.api.shop.example/api/Home/HomeActivityPopup?token="+loginToken, null);
        } else {
            popupRequest.enqueueJson("http://new.api.shop.example/api/Home/HomeActivityPopup", null);
        }
        popupRequest.setListener(new KickbackCallback(this));
    }

    public static boolean kickbackShown = false;
    public static boolean kickbackEnabled = true;
    MoneyDialog kickbackDialog;
    /**
     * Clears the static kickbackEnabled flag before showing, so any check against it elsewhere in
     * the process sees the popup as used. The action listener gets the same data to act on the
     * user's choice.
     */
    void showKickbackDialog(GetKickback.Data kickbackData) {
        kickbackEnabled = false;
        kickbackDialog = new MoneyDialog(this);
        kickbackDialog.setTips(kickbackData.Description, kickbackData.Description1);
        kickbackDialog.setImageUrl(kickbackData.BackImgUrl);
        kickbackDialog.show();
        kickbackDialog.setActionListener(new KickbackDialogListener(this, kickbackData));
    }

    // 监测网络状况
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo [] networkInfo = mConnectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for(int i=0; i<networkInfo.length; i++)
                {
                    if(networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    private boolean isFirstLogin(){
        // Defaults to true, so a user with no stored flag counts as not logged in.
        return PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
    }

    private PermissionChecker permissionChecker;
    /**
     * Only CALL_PHONE is asked for; the same array is used for the check and the request.
     */
    static final String[] CALL_PERMISSIONS = new String[]{Manifest.permission.CALL_PHONE};
    public static final int REQUEST_PERMISSION = 0;

    private void requestCallPermission() {
        PermissionsActivity.startForResult(this, REQUEST_PERMISSION, CALL_PERMISSIONS);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the permission request, any result code other than 1 starts data loading, and result
        // 1 leaves the header unloaded. Results from any other request start loading too.
        switch (requestCode) {
            case REQUEST_PERMISSION:
                if (resultCode != 1) {
                    registerFinishReceiver();
                }
                break;
            default:
                // 启动数据加载
                registerFinishReceiver();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pending ticker messages are cleared first so none run against a destroyed activity; the
        // receiver registered in initView is released next.
        uiHandler.removeMessages(MSG_UPDATE_NOTIFY);

        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
