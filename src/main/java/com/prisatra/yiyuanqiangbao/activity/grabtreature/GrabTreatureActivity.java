/*
 * Runs the home tab: a pull-to-refresh scroll view with a header (carousel banner and a winner
 * ticker loaded from the carousel endpoint) above a grid of items fetched page by page from the
 * order-list endpoint under one of five sort orders. Startup goes initView, then a CALL_PHONE
 * permission check, then initData2, which either runs at once or after PermissionsActivity returns
 * through onActivityResult. The visible sort bar and its hidden copy share one click handler, so
 * sortType, currentUrl and peopleNumDescending stay in step for both and are reused by onRefresh
 * and onLoadMore. Adding to cart goes to CartManager locally while the "isfirstlogin" preference
 * is true (missing counts as true), and to the AddToCart API otherwise. A broadcast receiver is
 * registered in initView and unregistered in onDestroy.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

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
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.NotifyActivity2;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.bean.GetKickback;
import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.callback.GetKickbackResponse;
import com.prisatra.yiyuanqiangbao.callback.GrabTreatureHeaderResponse;
import com.prisatra.yiyuanqiangbao.callback.TreatureCallback;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.update.AppUpdater;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PermissionChecker;
import com.prisatra.yiyuanqiangbao.util.PermissionsActivity;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisatra.yiyuanqiangbao.widgets.ColorTextView;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.MoneyDialog;
import com.prisatra.yiyuanqiangbao.widgets.PowerGridView;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also the click listener for every tappable view and the refresh/load-more listener of the
 * PullToRefreshLayout.
 */
public class GrabTreatureActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

	/**
	 * Request code passed to PermissionsActivity and checked again in onActivityResult.
	 */
	public static final int REQUEST_CODE_CALL_PHONE = 0;
	/**
	 * Static, so the update check in onResume runs once per process, not once per activity
	 * instance.
	 */
	public static boolean hasCheckedNetwork = false;
	/**
	 * Static flag that showKickbackDialog sets to false before it shows the dialog.
	 */
	public static boolean showKickback = true;
	static final String[] callPhonePermissions = new String[] { "android.permission.CALL_PHONE" };
	PowerGridView treatureGridView;
	/**
	 * Second copy of the sort tab bar; its views carry the "hide" prefix and are kept in the same
	 * state as the visible bar.
	 */
	LinearLayout hiddenTabIndicatorLayout;
	TreatureAdapter treatureAdapter;
	LinearLayout top1Layout;
	RelativeLayout activityLayout;
	WebView activityWebView;
	ImageView returnTopIcon;
	private PullToRefreshLayout refreshLayout;
	PullableScrollView pullableScrollView;
	TextSwitcher notifyWinnerSwitcher;
	CycleViewPager cycleViewPager;
	ColorTextView titleTextView;
	private RelativeLayout bannerLayout;
	private LinearLayout headLayout;
	RelativeLayout titleBarLayout;
	private LinearLayout scrollContentLayout;
	TextView clickWebText;
	private LinearLayout searchLayout, classifyLayout, tenLayout,
			publishLayout, problemLayout, notifyBarLayout, notifyLayout;
	private TextView popularityText, rateText, lastUpdateText, peopleNumText,
			hidePopularityText, hideRateText, hideLastUpdateText,
			hidePeopleNumText;
	private View commonDivider;
	private LinearLayout tabIndicatorLayout;
	/**
	 * Despite its name, this holds the sort-direction icon of the people-number tab
	 * (iv_peopleNumSort).
	 */
	private ImageView permissionList;
	private ImageView hidePeopleNumSortIcon;
	private TextView line1Text, line2Text, line3Text, line4Text, hideLine1Text,
			hideLine2Text, hideLine3Text, hideLine4Text;
	private String permissionList_unused[];
	/**
	 * Page index that onLoadMore passes to buildOrderListUrl together with sortType.
	 */
	public int currentPage;
	/**
	 * Page-1 URL of the sort in force; onRefresh reloads exactly this URL.
	 */
	public String currentUrl;
	/**
	 * Most recent list request; loadOrderList replaces it, and onLoadMore enqueues on it and swaps
	 * its listener.
	 */
	private TreatureCallback treatureListRequest;
	private GetKickbackResponse popupRequest;
	private GetKickbackResponse activityRequest;
	/**
	 * loginToken and userId are static because the static sendAddToCartRequest fills them from
	 * preferences on each call.
	 */
	private static String loginToken;
	private static int userId;
	MoneyDialog kickbackDialog;

	private ProgressBar progressBar;

	public String TAG2 = "GrabTreatureActivity";
	/**
	 * Pages are numbered from 1 in the order-list query.
	 */
	public int firstPage = 1;
	/**
	 * Broadcast action that, with LoginActivity.loginAction, is delivered to refreshReceiver.
	 */
	public static String refreshAction = "refresh";
	public static boolean isRefreshing = false;
	/**
	 * Each of the five sort constants maps to an order/condition pair in buildOrderListUrl.
	 */
	public final int SORT_POPULARITY = 1;
	public final int SORT_LAST_UPDATE = 2;
	public final int SORT_RATE = 3;
	public final int SORT_PEOPLE_NUM_ASC = 4;
	public final int SORT_PEOPLE_NUM_DESC = 5;
	public int sortType = SORT_POPULARITY;
	/**
	 * Toggled by the people-number tab, and reset to false by every other tab, so the first tap on
	 * that tab after another sort always asks for descending order.
	 */
	boolean peopleNumDescending = false;
	ArrayList<GrabTreatureHeader.Data.RadioData> radioDataList = new ArrayList<GrabTreatureHeader.Data.RadioData>();
	ArrayList<GrabTreatureHeader.Data.BannerData> bannerDataList = new ArrayList<GrabTreatureHeader.Data.BannerData>();
	private ArrayList<ImageView> bannerImageViews = new ArrayList<ImageView>();
	public final int MIN_ADD_COUNT = 100;
	/**
	 * "what" code of the winner-ticker messages; onDestroy removes any still queued.
	 */
	public final int MSG_NOTIFY_WINNER = 101;
	boolean isLoading = false;
	private int scrollOffset = 0;
	public Handler messageHandler = new GrabRadioHandler(this);
	private ProgressDialog progressDialog = null;
	List<ImageView> bannerImageList = new ArrayList<ImageView>();
	List<ADInfo> adInfoList = new ArrayList<ADInfo>();
	private LoadingDialog loadingDialog;
	private PermissionChecker permissionChecker;
	private ImageView backgroundImage;
	CycleViewPager.OnBannerClickListener cycleItemListener = new BannerClickListener3(
			this);
	private boolean isPopupShown;
	int notifyIndex = 0;
	/**
	 * Backing list handed to TreatureAdapter; the adapter keeps this same reference rather than a
	 * copy of its contents.
	 */
	ArrayList<Treature.Data.TreatureList> treatureList = new ArrayList<Treature.Data.TreatureList>();
	private BroadcastReceiver refreshReceiver = new LoginResultReceiver(this);
	ArrayList<Treature.Data.TreatureList> cartTreatureList = new ArrayList<Treature.Data.TreatureList>();
	private String addToCartUrl = "http://shop.example/api/charge/AppSendAward";
	GetKickback.Data kickbackData = new GetKickback.Data();
	private ViewPager bannerViewPager;

	/**
	 * Binds every view, wires the listeners and the receiver, and sets the "isFirstOpenHome"
	 * preference. It then loads data right away only if CALL_PHONE is already granted; otherwise
	 * loading waits for the permission screen to return.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab1_grabtreature);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullableScrollView = (PullableScrollView) findViewById(R.id.tab1_pullableScrollView);
		scrollContentLayout = (LinearLayout) findViewById(R.id.ll_tab1_content);
		// Lets the content layout itself hold focus in touch mode.
		scrollContentLayout.setFocusable(true);
		scrollContentLayout.setFocusableInTouchMode(true);
		titleBarLayout = (RelativeLayout) findViewById(R.id.rl_tab1_head);
		treatureGridView = (PowerGridView) findViewById(R.id.lv_grabtreatruelist);
		searchLayout = (LinearLayout) findViewById(R.id.iv_tab1_search);
		commonDivider = findViewById(R.id.commondivider);
		popularityText = (TextView) findViewById(R.id.tv_popularity);
		rateText = (TextView) findViewById(R.id.tv_rate);
		lastUpdateText = (TextView) findViewById(R.id.tv_lastUpdate);
		peopleNumText = (TextView) findViewById(R.id.tv_peopleNum);
		permissionList = (ImageView) findViewById(R.id.iv_peopleNumSort);
		notifyLayout = (LinearLayout) findViewById(R.id.iv_tab1_notify);
		bannerLayout = (RelativeLayout) findViewById(R.id.rl_tab1_banner);
		headLayout = (LinearLayout) findViewById(R.id.ll_head);
		activityLayout = (RelativeLayout) findViewById(R.id.rl_activity);
		activityWebView = (WebView) findViewById(R.id.wv_grab_activity);
		clickWebText = (TextView) findViewById(R.id.tv_click_web);
		top1Layout = (LinearLayout) findViewById(R.id.ll_grabTreature_top1);
		classifyLayout = (LinearLayout) findViewById(R.id.ll_tab1_classify);
		tenLayout = (LinearLayout) findViewById(R.id.ll_tab1_ten);
		publishLayout = (LinearLayout) findViewById(R.id.ll_tab1_publish);
		problemLayout = (LinearLayout) findViewById(R.id.ll_tab1_problem);
		notifyBarLayout = (LinearLayout) findViewById(R.id.ll_tab1_notify);
		notifyWinnerSwitcher = (TextSwitcher) findViewById(R.id.tw_tab1_notify_winer);
		tabIndicatorLayout = (LinearLayout) findViewById(R.id.ll_tab1_tabIndicator);
		hiddenTabIndicatorLayout = (LinearLayout) findViewById(R.id.ll_tab1_hideTabIndicator);
		hidePopularityText = (TextView) findViewById(R.id.tv_hide_popularity);
		hideRateText = (TextView) findViewById(R.id.tv_hide_rate);
		hideLastUpdateText = (TextView) findViewById(R.id.tv_hide_lastUpdate);
		hidePeopleNumText = (TextView) findViewById(R.id.tv_hide_peopleNum);
		hidePeopleNumSortIcon = (ImageView) findViewById(R.id.iv_hide_peopleNumSort);
		// Both sort icons start with the drawable that the ascending branch of onClick also uses.
		hidePeopleNumSortIcon
				.setImageDrawable(getResources().getDrawable(R.mipmap.zongxu_jiang));
		permissionList.setImageDrawable(getResources().getDrawable(
				R.mipmap.zongxu_jiang));
		line1Text = (TextView) findViewById(R.id.tv_line1);
		line2Text = (TextView) findViewById(R.id.tv_line2);
		line3Text = (TextView) findViewById(R.id.tv_line3);
		line4Text = (TextView) findViewById(R.id.tv_line4);
		hideLine1Text = (TextView) findViewById(R.id.tv_hide_line1);
		hideLine2Text = (TextView) findViewById(R.id.tv_hide_line2);
		hideLine3Text = (TextView) findViewById(R.id.tv_hide_line3);
		hideLine4Text = (TextView) findViewById(R.id.tv_hide_line4);
		returnTopIcon = (ImageView) findViewById(R.id.iv_return_top);

		// The visible and hidden copy of each sort tab get the same listener, and onClick gives
		// them the same case.
		refreshLayout.setOnRefreshListener(this);
		searchLayout.setOnClickListener(this);
		classifyLayout.setOnClickListener(this);
		tenLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		problemLayout.setOnClickListener(this);
		notifyBarLayout.setOnClickListener(this);
		lastUpdateText.setOnClickListener(this);
		peopleNumText.setOnClickListener(this);
		popularityText.setOnClickListener(this);
		rateText.setOnClickListener(this);
		hideLastUpdateText.setOnClickListener(this);
		hidePeopleNumText.setOnClickListener(this);
		hidePopularityText.setOnClickListener(this);
		hideRateText.setOnClickListener(this);
		notifyLayout.setOnClickListener(this);
		returnTopIcon.setOnClickListener(this);
		// Paired with unregisterReceiver in onDestroy.
		registerResultReceiver();
		PrefsUtil.putBoolean(YiYuanDuoBaoApplication.appContext, "isFirstOpenHome", true);

		permissionChecker = new PermissionChecker(this);
		if (permissionChecker.lacksPermissions(callPhonePermissions)) {
			requestCallPhonePermission();
		} else {
			initData2();
		}
	}

	private void requestCallPhonePermission() {
		PermissionsActivity
				.startForResult(this, REQUEST_CODE_CALL_PHONE, callPhonePermissions);
	}

	/**
	 * Trace: requestCode 0 with resultCode 1 skips loading. Any other pair, including other
	 * request codes, runs initData2.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CODE_CALL_PHONE || resultCode != 1) {
			initData2();
		}
	}

	/**
	 * Despite its name, this registers no receiver: it only attaches a ScrollVisibilityListener to
	 * the scroll view.
	 */
	public void registerFinishReceiver() {
		pullableScrollView.setScrollViewListener(new ScrollVisibilityListener(
				this));
	}

	/**
	 * Creates the adapter over treatureList, enqueues the carousel request, then enqueues page 1
	 * sorted by popularity. It also attaches the scroll listeners and scrolls past the top1 block.
	 * The listener on each request is set after the request is enqueued.
	 */
	private void initData2() {
		treatureAdapter = new TreatureAdapter(treatureList);
		treatureGridView.setAdapter(treatureAdapter);

		GrabTreatureHeaderResponse headerRequest = new GrabTreatureHeaderResponse(
				YiYuanDuoBaoApplication.appContext);
		headerRequest.enqueueJson("http://shop.example/api/home/carousel", (List) null);
		headerRequest.setListener(new ActivityHeaderCallback(this));
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("加载中");
		loadingDialog.show();

		loadOrderList(buildOrderListUrl(firstPage, SORT_POPULARITY));
		// Stored so that a pull-to-refresh reloads page 1 of the popularity sort until another tab
		// is chosen.
		currentUrl = buildOrderListUrl(firstPage, SORT_POPULARITY);

		/**
		 * 滚动监听处理
		 */
		registerFinishReceiver();
		// getHeight() is 0 until top1Layout has been laid out, and in that case both calls scroll
		// to the very top.
		pullableScrollView.scrollTo(0, top1Layout.getHeight());
		pullableScrollView.smoothScrollTo(0, top1Layout.getHeight());
		loadingDialog.dismiss();

		treatureGridView.setOnScrollListener(new ListScrollListener(this));
	}

	public void loadWebActivity(String webUrl) {
		if (activityWebView != null) {
			activityWebView.loadUrl(webUrl);
		}
	}

	/**
	 * Sets slide-up in/out animations on the switcher, then queues the first MSG_NOTIFY_WINNER
	 * with notifyIndex as its obj for messageHandler.
	 */
	void startNotifyAnimation(ArrayList<GrabTreatureHeader.Data.RadioData> radioDataList) {
		notifyWinnerSwitcher.setInAnimation(getApplicationContext(),
				R.anim.slide_in_bottom);
		notifyWinnerSwitcher.setOutAnimation(getApplicationContext(),
				R.anim.slide_out_top);

		Message msg = messageHandler.obtainMessage(MSG_NOTIFY_WINNER);
		msg.what = MSG_NOTIFY_WINNER;
		msg.obj = notifyIndex;
		messageHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_tab1_notify:
			// A true "isfirstlogin" flag counts as signed out, so the user is sent to
			// LoginActivity instead.
			if (!isFirstLogin()) {
				Intent notifyIntent = new Intent(this, NotifyActivity2.class);
				startActivity(notifyIntent);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.iv_tab1_search:
			Intent searchIntent = new Intent(this, SearchActivity.class);
			startActivity(searchIntent);
			break;
		case R.id.tv_peopleNum:
		case R.id.tv_hide_peopleNum:
			// Flips direction on each tap: descending goes to ascending (zongxu_jiang icon), and
			// anything else goes to descending (zongxu_sheng icon).
			if (peopleNumDescending == true) {
				peopleNumDescending = false;
				loadOrderList(buildOrderListUrl(firstPage, SORT_PEOPLE_NUM_ASC));
				currentUrl = buildOrderListUrl(firstPage, SORT_PEOPLE_NUM_ASC);
				sortType = SORT_PEOPLE_NUM_ASC;
				permissionList.setImageDrawable(getResources().getDrawable(
						R.mipmap.zongxu_jiang));
				hidePeopleNumSortIcon.setImageDrawable(getResources()
						.getDrawable(R.mipmap.zongxu_jiang));
			} else {
				peopleNumDescending = true;
				loadOrderList(buildOrderListUrl(firstPage,
						SORT_PEOPLE_NUM_DESC));
				currentUrl = buildOrderListUrl(firstPage, SORT_PEOPLE_NUM_DESC);
				sortType = SORT_PEOPLE_NUM_DESC;
				permissionList.setImageDrawable(getResources().getDrawable(
						R.mipmap.zongxu_sheng));
				hidePeopleNumSortIcon.setImageDrawable(getResources()
						.getDrawable(R.mipmap.zongxu_sheng));
			}

			// Each sort case turns its own label red in both bars, turns the other three black,
			// and shows just one of the four underline views per bar.
			peopleNumText.setTextColor(getResources().getColor(R.color.commonRed));
			popularityText.setTextColor(getResources().getColor(R.color.black));
			rateText.setTextColor(getResources().getColor(R.color.black));
			lastUpdateText
					.setTextColor(getResources().getColor(R.color.black));
			hidePeopleNumText.setTextColor(getResources().getColor(
					R.color.commonRed));
			hidePopularityText.setTextColor(getResources().getColor(
					R.color.black));
			hideRateText.setTextColor(getResources()
					.getColor(R.color.black));
			hideLastUpdateText.setTextColor(getResources().getColor(
					R.color.black));
			line4Text.setVisibility(View.VISIBLE);
			line2Text.setVisibility(View.GONE);
			line3Text.setVisibility(View.GONE);
			line1Text.setVisibility(View.GONE);
			hideLine4Text.setVisibility(View.VISIBLE);
			hideLine2Text.setVisibility(View.GONE);
			hideLine3Text.setVisibility(View.GONE);
			hideLine1Text.setVisibility(View.GONE);
			break;
		case R.id.tv_lastUpdate:
		case R.id.tv_hide_lastUpdate:
			loadOrderList(buildOrderListUrl(firstPage, SORT_LAST_UPDATE));
			currentUrl = buildOrderListUrl(firstPage, SORT_LAST_UPDATE);
			sortType = SORT_LAST_UPDATE;
			// Cleared so that the next tap on the people-number tab starts at descending.
			peopleNumDescending = false;
			lastUpdateText.setTextColor(getResources().getColor(
					R.color.commonRed));
			popularityText.setTextColor(getResources().getColor(
					R.color.black));
			rateText.setTextColor(getResources().getColor(R.color.black));
			peopleNumText.setTextColor(getResources().getColor(
					R.color.black));
			hideLastUpdateText.setTextColor(getResources().getColor(
					R.color.commonRed));
			hidePopularityText.setTextColor(getResources().getColor(
					R.color.black));
			hideRateText.setTextColor(getResources()
					.getColor(R.color.black));
			hidePeopleNumText.setTextColor(getResources().getColor(
					R.color.black));
			line2Text.setVisibility(View.VISIBLE);
			line1Text.setVisibility(View.GONE);
			line3Text.setVisibility(View.GONE);
			line4Text.setVisibility(View.GONE);
			hideLine2Text.setVisibility(View.VISIBLE);
			hideLine1Text.setVisibility(View.GONE);
			hideLine3Text.setVisibility(View.GONE);
			hideLine4Text.setVisibility(View.GONE);
			break;
		case R.id.tv_rate:
		case R.id.tv_hide_rate:
			loadOrderList(buildOrderListUrl(firstPage, SORT_RATE));
			currentUrl = buildOrderListUrl(firstPage, SORT_RATE);
			sortType = SORT_RATE;
			peopleNumDescending = false;
			rateText.setTextColor(getResources()
					.getColor(R.color.commonRed));
			popularityText.setTextColor(getResources().getColor(
					R.color.black));
			lastUpdateText.setTextColor(getResources().getColor(
					R.color.black));
			peopleNumText.setTextColor(getResources().getColor(
					R.color.black));
			hideRateText.setTextColor(getResources().getColor(
					R.color.commonRed));
			hidePopularityText.setTextColor(getResources().getColor(
					R.color.black));
			hideLastUpdateText.setTextColor(getResources().getColor(
					R.color.black));
			hidePeopleNumText.setTextColor(getResources().getColor(
					R.color.black));
			line3Text.setVisibility(View.VISIBLE);
			line2Text.setVisibility(View.GONE);
			line1Text.setVisibility(View.GONE);
			line4Text.setVisibility(View.GONE);
			hideLine3Text.setVisibility(View.VISIBLE);
			hideLine2Text.setVisibility(View.GONE);
			hideLine1Text.setVisibility(View.GONE);
			hideLine4Text.setVisibility(View.GONE);
			break;
		case R.id.tv_popularity:
		case R.id.tv_hide_popularity:
			loadOrderList(buildOrderListUrl(firstPage, SORT_POPULARITY));
			currentUrl = buildOrderListUrl(firstPage, SORT_POPULARITY);
			sortType = SORT_POPULARITY;
			peopleNumDescending = false;
			popularityText.setTextColor(getResources().getColor(
					R.color.commonRed));
			lastUpdateText.setTextColor(getResources().getColor(
					R.color.black));
			rateText.setTextColor(getResources().getColor(R.color.black));
			peopleNumText.setTextColor(getResources().getColor(
					R.color.black));
			hidePopularityText.setTextColor(getResources().getColor(
					R.color.commonRed));
			hideLastUpdateText.setTextColor(getResources().getColor(
					R.color.black));
			hideRateText.setTextColor(getResources()
					.getColor(R.color.black));
			hidePeopleNumText.setTextColor(getResources().getColor(
					R.color.black));
			line1Text.setVisibility(View.VISIBLE);
			line2Text.setVisibility(View.GONE);
			line3Text.setVisibility(View.GONE);
			line4Text.setVisibility(View.GONE);
			hideLine1Text.setVisibility(View.VISIBLE);
			hideLine2Text.setVisibility(View.GONE);
			hideLine3Text.setVisibility(View.GONE);
			hideLine4Text.setVisibility(View.GONE);
			break;
		case R.id.iv_return_top:
			// Posted to the main-thread handler, so the scroll-to-top runs after the current click
			// has been handled.
			messageHandler.post(new ScrollToTopRunnable2(this));
			break;
		case R.id.ll_tab1_classify:
			Intent classifyIntent = new Intent(this, ClassifyActivity.class);
			startActivity(classifyIntent);
			break;
		case R.id.ll_tab1_ten:
			Intent tenIntent = new Intent(this, VipActivity.class);
			startActivity(tenIntent);
			break;
		case R.id.ll_tab1_problem:
			if (!isFirstLogin()) {
				Intent recharge = new Intent(this, RechargeCenterActivity.class);
				startActivity(recharge);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}

			break;
		case R.id.ll_tab1_publish:
			Intent shareIntent = new Intent(this, ShareBillActivity.class);
			startActivity(shareIntent);
			break;
		}
	}

	/**
	 * Maps a sort constant to a query URL; e.g. (1, SORT_RATE) gives
	 * "...orderlist?page=1&order=1&condition=3". Conditions 1 to 3 equal the constant, and both
	 * people-number sorts use condition=4 and differ only by order=2 (ascending) or order=1
	 * (descending). An unknown filter returns "".
	 */
	private String buildOrderListUrl(int pageIndex, int filter) {
		String queryUrl = "";
		switch (filter) {
		case SORT_POPULARITY:// POPULARITY
			queryUrl = "http://shop.example/api/order/orderlist?page=" + pageIndex
					+ "&order=1&condition=1";
			break;
		case SORT_LAST_UPDATE: // LAST_UPDATE
			queryUrl = "http://shop.example/api/order/orderlist?page=" + pageIndex
					+ "&order=1&condition=2";
			break;
		case SORT_RATE: // RATE
			queryUrl = "http://shop.example/api/order/orderlist?page=" + pageIndex
					+ "&order=1&condition=3";
			break;
		case SORT_PEOPLE_NUM_ASC: // PEOPLE_NUM_ASC
			queryUrl = "http://shop.example/api/order/orderlist?page=" + pageIndex
					+ "&order=2&condition=4";
			break;
		case SORT_PEOPLE_NUM_DESC: // PEOPLE_NUM_DESC
			queryUrl = "http://shop.example/api/order/orderlist?page=" + pageIndex
					+ "&order=1&condition=4";
			break;
		}
		return queryUrl;
	}

	/**
	 * Builds a fresh request on every call and stores it in treatureListRequest, so onLoadMore
	 * works on the latest one.
	 */
	void loadOrderList(String url) {
		treatureListRequest = new TreatureCallback(YiYuanDuoBaoApplication.appContext);
		treatureListRequest.enqueueJson(url, (List) null);
		TreatureListLoadCallback mOrderListLoadCallback = new TreatureListLoadCallback(
				this);
		treatureListRequest.setListener(mOrderListLoadCallback);
	}

	/**
	 * With "isfirstlogin" false, the item is sent to the server with its own Count. Otherwise it
	 * goes into the local CartManager: addCount is 10 for VipType 10, 1 for VipType 1, and the
	 * VipType value for any other (e.g. 50 gives 50). An item already in the cart has addCount
	 * added to its stored Count, e.g. 10 + 10 = 20. Only the local path broadcasts
	 * ADD_BILL_ACTION.
	 */
	public void addToCart(Treature.Data.TreatureList treatureItem) {
		boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext,
				"isfirstlogin", true);
		int addCount = 10;
		if (!isFirstLogin) {
			sendAddToCartRequest(this, treatureItem.OrderId,
					treatureItem.GoodsId, treatureItem.Number,
					treatureItem.VipType, treatureItem.Count);
		} else {
			if (treatureItem.VipType != 10) {
				if (treatureItem.VipType == 1) {
					addCount = 1;
				} else {
					addCount = treatureItem.VipType;
				}
			}
			Treature.Data.TreatureList item = CartManager
					.getTreature(Integer.valueOf(treatureItem.OrderId));
			if (item == null) {
				ToastUtil.show(GrabTreatureActivity.this, "添加成功");
				CartManager.addTreature(treatureItem, addCount);
			} else {
				ToastUtil.show(GrabTreatureActivity.this, "添加成功");
				CartManager.updateCount(Integer.valueOf(treatureItem.OrderId),
						Integer.valueOf(addCount + item.Count));
			}
			ArrayList<Treature.Data.TreatureList> treatureArray = CartManager
					.getAllTreatures();
			for (int i = 0; i < treatureArray.size(); i++) {
			}
			sendBroadcast(new Intent(MainActivity.ADD_BILL_ACTION));
		}
	}

	/**
	 * Posts one cart line as a JSON array of one object, in the "cartstr" form field, next to
	 * "userid" and "token" read from preferences. Missing preferences give userId -1 and a null
	 * token.
	 */
	public static void sendAddToCartRequest(final Context context,
			int treatureId, int goodId, int productCount, int vipType,
			int count) {
		try {
			loginToken = PrefsUtil.getString(
					YiYuanDuoBaoApplication.appContext, "loginToken", null);
			userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);

			JSONObject treatureObj = new JSONObject();
			JSONArray cartAry = new JSONArray();
			treatureObj.put("UserId", userId);
			treatureObj.put("OrderID", treatureId);
			treatureObj.put("Number", productCount);
			treatureObj.put("GoodsID", goodId);
			// A count of 0 falls back to the VipType amount (10, 1, 50 or 100); e.g. count 0 and
			// vipType 50 sends "Count":50. Any other vipType with count 0 sends no Count key.
			if (count == 0) {
				if (vipType == 10) {
					treatureObj.put("Count", 10);
				} else if (vipType == 1) {
					treatureObj.put("Count", 1);
				} else if (vipType == 50) {
					treatureObj.put("Count", 50);
				} else if (vipType == 100) {
					treatureObj.put("Count", 100);
				}
			} else {
				treatureObj.put("Count", count);
			}

			cartAry.put(treatureObj);
			String resultString = cartAry.toString();

			HashMap<String, String> content = new HashMap<String, String>();
			content.put("userid", String.valueOf(userId));
			content.put("token", loginToken);
			content.put("cartstr", resultString);
			CommonResponse cartRequest = new CommonResponse(YiYuanDuoBaoApplication.appContext);
			cartRequest
					.enqueueParams("https://shop.example/api/Cart/AddToCart",
							content);
			cartRequest.setListener(new CartAddCallback2(context));
		} catch (JSONException e) {
			LogUtil.log("JSONException", "JSONException : " + e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}

	/**
	 * Offline, nothing is started. Online, the update check runs only on the first resume in the
	 * process, while DelayedInitThread is started on every resume.
	 */
	@Override
	protected void onResume() {
		if (isNetworkConnected(this)) {
			if (!hasCheckedNetwork) {
				AppUpdater updater = new AppUpdater(this, 0);
				updater.checkUpdate();
				hasCheckedNetwork = true;
			}
			new DelayedInitThread(this).start();
		}
		super.onResume();
		// Umeng session tracking needs onResume and onPause to be called in pairs, as here and in
		// onPause.
		MobclickAgent.onResume(this);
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
		// Drops queued ticker messages so that none is handled after the activity is destroyed.
		messageHandler.removeMessages(MSG_NOTIFY_WINNER);
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * Caches the child views of one grid cell so that a recycled cell skips findViewById.
	 */
	class ViewHolder {
		ImageView image, vipBadge;
		TextView goodsName, rateText;
		ProgressBar rateProgress;
		TextView addButton;
	}

	/**
	 * Reads items directly from the list reference it was given; getView indexes into it by
	 * position.
	 */
	class TreatureAdapter extends BaseAdapter {
		final GrabTreatureActivity activity = GrabTreatureActivity.this;
		private ArrayList<Treature.Data.TreatureList> treatureList;
		private ImageLoader imageLoader;

		public TreatureAdapter(ArrayList<Treature.Data.TreatureList> treatureList) {
			this.treatureList = treatureList;
			this.imageLoader = ImageLoader.getInstance();
		}

		@Override
		public int getCount() {
			return treatureList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates and tags a holder only when there is no view to recycle, then rebinds every
		 * field for the current position. A Rate of 37 sets the bar to 37 and the label to "37%".
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(GrabTreatureActivity.this,
						R.layout.item_tab1_treaturegrid_1, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.iv_grab_listImg1);
				holder.goodsName = (TextView) convertView
						.findViewById(R.id.tv_grab_goodsName1);
				holder.rateText = (TextView) convertView
						.findViewById(R.id.tv_grab_rate1);
				holder.rateProgress = (ProgressBar) convertView
						.findViewById(R.id.pb_grab_rate1);
				holder.addButton = (TextView) convertView
						.findViewById(R.id.btn_grab_addTreature1);
				holder.vipBadge = (ImageView) convertView
						.findViewById(R.id.iv_prefecture);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Treature.Data.TreatureList item = treatureList.get(position);
			holder.goodsName.setText(item.GoodsName);
			holder.rateProgress.setProgress(item.Rate);
			holder.rateText.setText(String.valueOf(item.Rate) + "%");
			this.imageLoader.displayImage(item.ListImage,
					holder.image);

			if (item.VipType == 1) {
				holder.vipBadge.setVisibility(View.GONE);
			} else if (item.VipType == 10) { // 十元专区
				holder.vipBadge.setVisibility(View.VISIBLE);
				holder.vipBadge.setBackgroundResource(R.mipmap.prefecture_10);
			} else if (item.VipType == 50) { // 五十专区
				holder.vipBadge.setVisibility(View.VISIBLE);
				holder.vipBadge.setBackgroundResource(R.mipmap.prefecture_50);
			} else if (item.VipType == 100) { // 百元专区
				holder.vipBadge.setVisibility(View.VISIBLE);
				holder.vipBadge.setBackgroundResource(R.mipmap.prefecture_100);
			}
			// Checked after the VipType badges, so for CalcRule 2 the "miao" badge replaces any
			// zone badge.
			if (item.CalcRule == 2) { // 秒杀
				holder.vipBadge.setVisibility(View.VISIBLE);
				holder.vipBadge.setBackgroundResource(R.mipmap.miao);
			}

			// A new listener on every bind, so the button always acts on the item now shown in
			// this recycled cell.
			holder.addButton.setOnClickListener(new ItemDetailClickListener(
					this, item));
			return convertView;
		}
	}

	/**
	 * Shows the dialog with the two description texts and the background image from data, then
	 * attaches its action listener.
	 */
	void showKickbackDialog(final GetKickback.Data data) {
		showKickback = false;
		kickbackDialog = new MoneyDialog(this);
		kickbackDialog.setTips(data.Description,
				data.Description1);
		kickbackDialog.setImageUrl(data.BackImgUrl);
		kickbackDialog.show();
		kickbackDialog
				.setActionListener(new KickbackDialogListener2(this, data));
	}

	/**
	 * With a stored login token, the popup is requested over HTTPS with the token as a query
	 * parameter; without one, over HTTP with no parameter.
	 */
	final void loadActivityPopup() {
		String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
		popupRequest = new GetKickbackResponse(YiYuanDuoBaoApplication.appContext);
		if (!TextUtils.isEmpty(token)) {
			popupRequest.enqueueJson("https://shop.example/api/Home/HomeActivityPopup?token="
					+ token, (List) null);
		} else {
			popupRequest.enqueueJson("http://shop.example/api/Home/HomeActivityPopup",
					(List) null);
		}
		popupRequest.setListener(new KickbackCallback2(this));
	}

	/**
	 * Returns true as soon as any network reports CONNECTED; a null ConnectivityManager or null
	 * info array gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Re-enqueues on the last list request, using currentPage and the sortType in force, and then
	 * swaps in a listener that is given the layout. An unknown sortType enqueues nothing, but the
	 * listener is still replaced.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		switch (sortType) {
		case SORT_POPULARITY: // POPULARITY
			treatureListRequest.enqueueJson(
					buildOrderListUrl(currentPage, SORT_POPULARITY), (List) null);
			break;
		case SORT_LAST_UPDATE: // LAST_UPDATE
			treatureListRequest.enqueueJson(
					buildOrderListUrl(currentPage, SORT_LAST_UPDATE), (List) null);
			break;
		case SORT_RATE: // RATE
			treatureListRequest.enqueueJson(
					buildOrderListUrl(currentPage, SORT_RATE), (List) null);
			break;
		case SORT_PEOPLE_NUM_ASC: // PEOPLE_NUM_ASC
			treatureListRequest.enqueueJson(
					buildOrderListUrl(currentPage, SORT_PEOPLE_NUM_ASC), (List) null);
			break;
		case SORT_PEOPLE_NUM_DESC: // PEOPLE_NUM_DESC
			treatureListRequest.enqueueJson(
					buildOrderListUrl(currentPage, SORT_PEOPLE_NUM_DESC), (List) null);
			break;
		}
		treatureListRequest
				.setListener(new TreatureListRefreshCallback(this,
						pullToRefreshLayout));
	}

	/**
	 * Reloads the carousel and page 1 of the sort in force from currentUrl. refreshFinish(0) is
	 * called right away, without waiting for either response.
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		HeaderLoadCallback headerListener = new HeaderLoadCallback(this);
		GrabTreatureHeaderResponse headerRequest = new GrabTreatureHeaderResponse(
				YiYuanDuoBaoApplication.appContext);
		headerRequest.enqueueJson("http://shop.example/api/home/carousel", (List) null);
		headerRequest.setListener(headerListener);
		loadOrderList(currentUrl);
		pullToRefreshLayout.refreshFinish(0);
	}

	/**
	 * Both the refresh action and the login action go to the same receiver.
	 */
	@Override
	public void registerResultReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(refreshAction);
		filter.addAction(LoginActivity.loginAction);
		registerReceiver(refreshReceiver, filter);
	}

	/**
	 * Defaults to true, so a device with no stored flag is treated as not yet signed in.
	 */
	private boolean isFirstLogin() {
		return PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext,
				"isfirstlogin", true);
	}
}
