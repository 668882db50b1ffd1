/*
 * Shows the detail page of one grab-treasure order, picked by the "orderId" intent extra. initView
 * builds the join-record list with its header and footer, wires the click listeners, registers a
 * broadcast receiver and asks for the latest-winner ticker. initData then sends the order-detail,
 * featured-goods and join-record requests, and their listener classes fill the views. Pull-down
 * refresh runs initData again, while pull-up asks for one more page of records. The "isfirstlogin"
 * preference, true by default, splits guest from logged-in behaviour everywhere: logged-in carts
 * go to the server through VipActivity.addToCart, guest carts stay in CartManager.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.ADInfo;
import com.prisatra.yiyuanqiangbao.bean.GuessLike;
import com.prisatra.yiyuanqiangbao.bean.JoinRecord;
import com.prisatra.yiyuanqiangbao.bean.Sling;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.AddBillPopup;
import com.prisatra.yiyuanqiangbao.widgets.CircleImageView;
import com.prisatra.yiyuanqiangbao.widgets.CountDownView2;
import com.prisatra.yiyuanqiangbao.widgets.JoinPopupWindow;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.QbaoNumDialog;
import com.prisatra.yiyuanqiangbao.widgets.SharePopup;
import com.prisatra.yiyuanqiangbao.widgets.banner.CycleViewPager;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 参与详情
 */
public class TreatureDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener{

	// title
	private LinearLayout titleLayout;
	private LinearLayout backLayout;
	private LinearLayout shareLayout;
	private RelativeLayout billLayout;
	private TextView cartCountText;

	// 商品图片
	RelativeLayout grabNumLayout;
	private ViewPager viewPager;
	ImageView bannerDefaultImage;
    ImageView prefectureImage;
	CycleViewPager bannerPager;
	List<ImageView> bannerViews = new ArrayList<>();
	List<ADInfo> bannerInfos = new ArrayList<>();
	/**
	 * Built in the field initializer, so it holds this activity from construction on.
	 */
	CycleViewPager.OnBannerClickListener bannerClickListener = new BannerClickListener2(this);
	
	// 揭晓信息
	RelativeLayout slingLayout;
	ImageView slingWinnerHead;
	TextView slingDescText;
	TextView slingUserNameText;
	TextView slingTimeText;
	
	//productLayout
	LinearLayout headerLayout1;
	TextView numberText;
	TextView goodsNameText;
	TextView stateText;
	LinearLayout priceRateLayout;
	TextView priceText;
	TextView remainPriceText;
	ProgressBar rateBar;
	CountDownView2 countDownView;
	
	TextView tipMessageText;
	TextView detailDescText;

	// Layout
	LinearLayout tip1Layout;
	private TextView loginButton;
	LinearLayout tip2Layout;
	TextView ownSnatchCountText;
	TextView qBaoNumText;
	TextView lookQBaoNumButton;
    LinearLayout winnerLayout;
	ImageView lastWinnerImage;
	private LinearLayout winnerMathDetailLayout;
	TextView winnerNumText;
	TextView winnerUserNameText;
	TextView winnerUserIdText;
	TextView winnerSnatchIdText;
	TextView winnerProvinceText;
	TextView winnerLastNumText;
	TextView winnerTimeText;
	CircleImageView winnerHeadImage;
	TextView calcDetailButton;
	TextView calcDetailButton2;

	// 参与按钮
	TextView immediateJoinButton2;
	private TextView addBillButton;
	private TextView immediateJoinButton;
	

	// 中奖信息
	LinearLayout joinFinishLayout;
	LinearLayout joinThisLayout, joinNextLayout;

	TextView bottomText;
	LinearLayout currentJoinLayout1, currentJoinLayout2;
	LinearLayout guessLikeLayout;
	private RelativeLayout loadMoreView;
	RelativeLayout treatureDetailLayout;
	PullableListView joinRecordList;
	RelativeLayout lastPublishLayout;
	RelativeLayout billShareLayout;

	// 参与记录adapter
	JoinRecordAdapter joinRecordAdapter;
	/**
	 * Backing list for joinRecordAdapter; the header and footer views are not entries in it.
	 */
	ArrayList<JoinRecord.Data.RecordList> joinRecords = new ArrayList<>();
	private PullToRefreshLayout refreshLayout;

	/**
	 * Guest additions of an item not yet in the local cart pass this object to
	 * CartManager.addTreature, so it must be set before a guest confirms an amount.
	 */
	Treature.Data.TreatureList treatureInfo;

	private CartManager cartManager;
	private int cartCount;
	
	/**
	 * Read from the intent in initData, -1 when the extra is missing, and put into every order
	 * request and cart call.
	 */
	int orderId;
	/**
	 * periodId and orderCount are only forwarded to VipActivity.addToCart for logged-in users.
	 */
	int periodId;
	int orderCount;
	int pendingCount;
	
	long daysRemaining;
	long hoursRemaining;
	long minutesRemaining;
	long secondsRemaining;
	long millisRemaining;
	Date endTime;
	ArrayList<GuessLike.LikeTreature> guessLikeList = new ArrayList<>();
	/**
	 * Count of distinct entries in the local cart after a guest addition, not the sum of their
	 * amounts.
	 */
	private int cartTotal;

	LoadingDialog loadingDialog;

	JoinPopupWindow joinPopup;
	AddBillPopup addBillPopup;
	SharePopup sharePopup;
	QbaoNumDialog adPopup;

	/**
	 * numberInput, amountButton1-3 and joinAllText are rebound each time either popup opens, so
	 * they always point at the views of the popup opened last.
	 */
	EditText numberInput;
	TextView amountButton1;
	TextView amountButton2;
	TextView amountButton3;
	private TextView joinAllText;

    String shareContent, shareTitle, shareImageUrl, shareUrl;
	String pendingInfo;


	LayoutInflater layoutInflater;
    /**
     * Registered in registerResultReceiver and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
    private com.prisatra.yiyuanqiangbao.callback.TreatureDetailCallback orderDetailRequest;
    private com.prisatra.yiyuanqiangbao.callback.QBaoNumCallback qBaoNumRequest;
	private com.prisatra.yiyuanqiangbao.callback.GuessLikeResponse featureGoodsRequest;
	private com.prisatra.yiyuanqiangbao.callback.JoinRecordResponse orderRecordsRequest;
	private com.prisatra.yiyuanqiangbao.callback.SlingCallback latestSnatchRequest;

	private String changeCountTag = "changecount";
	
	/**
	 * setContentView must run before the findViewById calls below, which search the content view
	 * set here.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab1_treaturedetail);

		titleLayout = (LinearLayout) findViewById(R.id.ll_detail_title);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		backLayout = (LinearLayout) findViewById(R.id.ll_detailTitleTitle_back);
		shareLayout = (LinearLayout) findViewById(R.id.ll_detailTitle_share);
		billLayout = (RelativeLayout) findViewById(R.id.ll_detailTitle_bill);
		cartCountText = (TextView) findViewById(R.id.tv_cart_num);
		slingLayout = (RelativeLayout) findViewById(R.id.rl_sling);
		slingWinnerHead = (CircleImageView) findViewById(R.id.iv_sling_winnerHead);
		slingWinnerHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
		slingDescText = (TextView) findViewById(R.id.tv_sling_desc);
		slingUserNameText = (TextView) findViewById(R.id.tv_sling_userName);
		slingTimeText = (TextView) findViewById(R.id.tv_sling_time);
		joinRecordList = (PullableListView) findViewById(R.id.lv_joinRecord);

		// The header is inflated with no parent, so its child views are found through headerView
		// and not through the activity.
		View headerView = View.inflate(this, R.layout.activity_detail_header,
				null);

		// LIST HEADER
		headerLayout1 = (LinearLayout) headerView.findViewById(R.id.ll_layout1);
		bannerDefaultImage = (ImageView) headerView.findViewById(R.id.iv_banner_moren);
		prefectureImage = (ImageView) headerView.findViewById(R.id.iv_prefecture);
		numberText = (TextView) headerView.findViewById(R.id.tv_detail_num);
		goodsNameText = (TextView) headerView.findViewById(R.id.tv_goodsname);
		stateText = (TextView) headerView.findViewById(R.id.tv_state);
		priceRateLayout = (LinearLayout) headerView.findViewById(R.id.ll_priceAndRate);
		priceText = (TextView) headerView.findViewById(R.id.tv_price);
		remainPriceText = (TextView) headerView.findViewById(R.id.tv_remianPrice);
		rateBar = (ProgressBar) headerView.findViewById(R.id.pb_rate);
		countDownView = (CountDownView2) headerView.findViewById(R.id.cdv_timedown);
		tipMessageText = (TextView) findViewById(R.id.tv_tipMessage);
		detailDescText = (TextView)headerView.findViewById(R.id.tv_detail_desc);
		tip1Layout = (LinearLayout) headerView.findViewById(R.id.ll_tip1);
		loginButton = (TextView) headerView.findViewById(R.id.tv_login);
		tip2Layout = (LinearLayout) headerView.findViewById(R.id.ll_tip2);
        grabNumLayout = (RelativeLayout)headerView.findViewById(R.id.rl_grabTreatureNum);
		ownSnatchCountText = (TextView)headerView.findViewById(R.id.tv_ownSnatchCount);
		qBaoNumText = (TextView)headerView.findViewById(R.id.tv_qBaoNum);
		lookQBaoNumButton = (TextView)headerView.findViewById(R.id.tv_look_qbaonum);
		winnerLayout = (LinearLayout)headerView.findViewById(R.id.ll_winner);
		lastWinnerImage = (ImageView)headerView.findViewById(R.id.iv_lastwinner);
		winnerNumText = (TextView)headerView.findViewById(R.id.tv_winner_num);
		winnerUserNameText = (TextView)headerView.findViewById(R.id.tv_winner_username);
		winnerProvinceText = (TextView)headerView.findViewById(R.id.tv_winner_province);
		winnerSnatchIdText = (TextView)headerView.findViewById(R.id.tv_winner_snatch);
		winnerUserIdText = (TextView)headerView.findViewById(R.id.tv_winner_userid);
		winnerLastNumText = (TextView)headerView.findViewById(R.id.tv_winner_lastNum);
		winnerTimeText = (TextView)headerView.findViewById(R.id.tv_winner_time);
		winnerHeadImage = (CircleImageView)headerView.findViewById(R.id.iv_winner_headImg);
		winnerMathDetailLayout = (LinearLayout)headerView.findViewById(R.id.ll_winner_mathdetail);
		calcDetailButton = (TextView)headerView.findViewById(R.id.tv_jisuanxiangqing);
		calcDetailButton2 = (TextView)headerView.findViewById(R.id.tv_jisuanxiangqing2);

        // On older Android versions a ListView header or footer has to be added before an adapter
        // is set.
        joinRecordList.addHeaderView(headerView);

		// LIST FOOTER
		View footerView = View.inflate(this, R.layout.activity_detail_footer,
				null);
		bottomText = (TextView) footerView.findViewById(R.id.tv_isBottom);
		// A transparent cache hint stops the list from drawing a solid colour behind rows while it
		// scrolls.
		joinRecordList.setCacheColorHint(getResources().getColor(
				R.color.transparent));
		joinRecordList.addFooterView(footerView);

		joinThisLayout = (LinearLayout)findViewById(R.id.ll_joinThis);
		joinNextLayout = (LinearLayout)findViewById(R.id.ll_joinNext);
		joinFinishLayout = (LinearLayout)findViewById(R.id.ll_joinFinish);

		treatureDetailLayout = (RelativeLayout)findViewById(R.id.rl_treatureDetail);
		lastPublishLayout = (RelativeLayout)findViewById(R.id.rl_lastPublish);
		billShareLayout = (RelativeLayout)findViewById(R.id.rl_billShare);
		
		loadMoreView = (RelativeLayout)findViewById(R.id.loadmore_view);
		// Stays hidden until onLoadMore makes it visible.
		loadMoreView.setVisibility(View.GONE);

		currentJoinLayout1 = (LinearLayout)headerView.findViewById(R.id.ll_benqicanyu1);
		currentJoinLayout2 = (LinearLayout)findViewById(R.id.ll_benqicanyu2);
		
		addBillButton = (TextView) findViewById(R.id.btn_addBill);
		immediateJoinButton = (TextView) findViewById(R.id.btn_immediateJoin);
		immediateJoinButton2 = (TextView) findViewById(R.id.btn_immediateJoin2);
		guessLikeLayout = (LinearLayout)findViewById(R.id.lv_guessLike);

		backLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		billLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		addBillButton.setOnClickListener(this);
		immediateJoinButton.setOnClickListener(this);
		immediateJoinButton2.setOnClickListener(this);

		// 设置下拉刷新监听
		refreshLayout.setOnRefreshListener(this);

		// One dialog is created per initView and kept in the field; its dismiss listener gets a
		// reference to this activity.
		adPopup = new QbaoNumDialog(this);
        adPopup.setListener(new PopupDismissListener(this));
		
		// Registration happens once per initView; onDestroy unregisters the same receiver object.
		registerResultReceiver();

		latestSnatchRequest = new com.prisatra.yiyuanqiangbao.callback.SlingCallback(YiYuanDuoBaoApplication.appContext);
		latestSnatchRequest.enqueueJson("http://service.example/api/Order/LatestSnatchInfo", null);
		latestSnatchRequest.setListener(new SlingCallback(this));
			
		// Shown at the end of setup, after the ticker request has been queued.
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage("加载中");
		loadingDialog.show();
	}

	/**
	 * Also called from onRefresh, so every pull-down rebuilds all three request objects and
	 * replaces the scroll and item-click listeners.
	 */
	@Override
	protected void initData() {

		refreshCartBadge();

		setScrollListener();

		// With no extra, -1 goes into the request URLs as the order id.
		orderId = getIntent().getIntExtra("orderId", -1);
		final boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin",
				true);
		final String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
		final int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
		
		orderDetailRequest = new com.prisatra.yiyuanqiangbao.callback.TreatureDetailCallback(YiYuanDuoBaoApplication.appContext);
		// Logged in: the detail request carries the stored token and user id over HTTPS, and tip2
		// (own join count) replaces tip1 (login prompt).
		if (!isFirstLogin) {
			orderDetailRequest.enqueueJson("https://service.example/api/order/orderdetail?orderid=" + orderId +"&token="+ loginToken +"&userid="+userId, null);
			tip1Layout.setVisibility(View.GONE);
			tip2Layout.setVisibility(View.VISIBLE);
		}else {
			orderDetailRequest.enqueueJson("http://service.example/api/order/orderdetail?orderid=" + orderId, null);
			tip2Layout.setVisibility(View.GONE);
			tip1Layout.setVisibility(View.VISIBLE);			
		}
		orderDetailRequest.setListener(new DetailLoadCallback(this));
				
		featureGoodsRequest = new com.prisatra.yiyuanqiangbao.callback.GuessLikeResponse(YiYuanDuoBaoApplication.appContext);
		// userId is sent even for guests, where the stored default leaves it at -1.
		featureGoodsRequest.enqueueJson("http://service.example/api/Order/FeatureGoods?userId="+userId + "&orderId="+orderId, null);
		featureGoodsRequest.setListener(new GuessLikeCallback(this));
		
		orderRecordsRequest = new com.prisatra.yiyuanqiangbao.callback.JoinRecordResponse(YiYuanDuoBaoApplication.appContext);
		// This first request sends no page parameter; onLoadMore later reuses the same request
		// object with pageIndex added.
		orderRecordsRequest.enqueueJson("http://service.example/api/order/OrderRecords?orderid=" + orderId, null);
		orderRecordsRequest.setListener(new JoinRecordCallback2(this));
		
		joinRecordList.setOnItemClickListener(new JoinRecordItemClickListener(this));
		
	}

	/** 列表当前滚动的距离 **/
	public int getListScrollY(){
		int top;
		// Gives the first visible child's top plus its index times its height, so every row is
		// treated as being as tall as the first visible one, header included. Example: first
		// visible position 2, height 100, top -30 gives -30 + 200 = 170. With no children the
		// result is 0.
		View c = joinRecordList.getChildAt(0); //this is the first visible row

		if (c != null) {
		    int firstVisiblePos = joinRecordList.getFirstVisiblePosition();
		    top = c.getTop() + firstVisiblePos * c.getHeight();
		} 
		else {
			top = 0;
		}
		return top;
	}
	private void setScrollListener(){
		joinRecordList.setOnScrollListener(new DetailScrollListener(this));
	}

	/**
	 * Listens for the login broadcast and the add-to-cart broadcast; submitAmount sends the latter
	 * itself, so this activity also receives its own additions.
	 */
	@Override
	public void registerResultReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(LoginActivity.loginAction);
		intentFilter.addAction(MainActivity.ADD_BILL_ACTION);
		registerReceiver(refreshReceiver, intentFilter);
	}	

	// bottomLayout 点击事件
	@Override
	public void onClick(View v) {
		// One Intent serves every case, but only the login and cart cases fill and start it.
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.tv_login:
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_addBill:
			showAddBillDialog();
			break;
		case R.id.btn_immediateJoin:
			showJoinDialog();
			break;
		case R.id.ll_detailTitleTitle_back:
			finish();
			break;
		case R.id.ll_detailTitle_share:
			showShareDialog();
			break;
		case R.id.ll_detailTitle_bill:
			// Tab index 3 of MainActivity is opened both here and in joinAndGoToCart.
			intent.putExtra("tab", 3);
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Logged-in users only: token, user id and order id are sent as form parameters. For guests
	 * nothing is sent and no listener is set.
	 */
	final void requestQBaoNum(){
		final boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin",true);
		qBaoNumRequest = new com.prisatra.yiyuanqiangbao.callback.QBaoNumCallback(YiYuanDuoBaoApplication.appContext);
		HashMap<String, String> params = new HashMap<String, String>();
		String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
		int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
		
		if (!isFirstLogin) {
			params.put("token", loginToken);
			params.put("userid", String.valueOf(userId));
			params.put("orderid", orderId +"");
			qBaoNumRequest.enqueueParams("https://service.example/api/order/GetUserQbaoNum", params);
			qBaoNumRequest.setListener(new QBaoNumCallback2(this));
		}
	}

	private View.OnClickListener shareClickListener = new ShareClickListener(this);

	/**
	 * A new SharePopup is built on each click and anchored at the bottom centre through a view
	 * inside its own root.
	 */
	private void showShareDialog() {
		sharePopup = new SharePopup(this, shareClickListener);
		sharePopup.showAtLocation(
				(View) sharePopup.root.findViewById(R.id.rl_share), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				0);
	}

	ShareListener shareListener;

	/**
	 * Picks a success toast by comparing the platform against six known values; a platform outside
	 * those shows no toast but still closes the popup.
	 */
	class ShareListener implements UMShareListener {
		@Override
		public void onResult(SHARE_MEDIA platform) {

			if (SHARE_MEDIA.WEIXIN.equals(platform)) {
				ToastUtil.show(TreatureDetailActivity.this, "微信好友分享成功啦");
			} else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)) {
				ToastUtil.show(TreatureDetailActivity.this, "朋友圈分享成功啦");
			} else if (SHARE_MEDIA.QQ.equals(platform)) {
				ToastUtil.show(TreatureDetailActivity.this, "QQ好友分享成功啦");
			} else if (SHARE_MEDIA.QZONE.equals(platform)) {
				ToastUtil.show(TreatureDetailActivity.this, "QQ空间分享成功啦");
			} else if (SHARE_MEDIA.YIXIN.equals(platform)) {
				ToastUtil.show(TreatureDetailActivity.this, "易信分享成功啦");
			} else if (SHARE_MEDIA.YIXIN_CIRCLE.equals(platform)) {
				ToastUtil.show(TreatureDetailActivity.this, "易信朋友圈分享成功啦");
			}

			// Dismissal happens only on success; error and cancel leave the share popup open.
			sharePopup.dismiss();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtil.show(TreatureDetailActivity.this, "分享失败啦");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtil.show(TreatureDetailActivity.this, "分享取消了");
		}
	}

	int selectedIndex = 0;

	/** 弹出加入购物车、立即参与dialog **/
	private void showJoinDialog() {
		// Preset amounts depend on currentAmount, the buy step of the item. Example: currentAmount
		// 10 gives buttons 20, 50 and 100 and a starting input of 10. A value other than 1, 10, 50
		// or 100 leaves the button texts as laid out and starts the input at 0.
		joinPopup = new JoinPopupWindow(this, joinClickListener);
		numberInput = (EditText) joinPopup.contentView
				.findViewById(R.id.tv_join_num);
		// The input is limited to 10 characters.
		numberInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		amountButton1 = (TextView) joinPopup.contentView
				.findViewById(R.id.btn_join_1);
		amountButton2 = (TextView) joinPopup.contentView
				.findViewById(R.id.btn_join_2);
		amountButton3 = (TextView) joinPopup.contentView
				.findViewById(R.id.btn_join_3);
		joinAllText = (TextView) joinPopup.contentView
				.findViewById(R.id.tv_join_all);

		int totalAmount = 0;

		if (currentAmount == 10) {
			amountButton1.setText("20");
			amountButton2.setText("50");
			amountButton3.setText("100");
			totalAmount = 10;
		} else if (currentAmount == 1) {
			amountButton1.setText("5");
			amountButton2.setText("10");
			amountButton3.setText("20");
			totalAmount = 1;
		} else if (currentAmount == 50) {
			amountButton1.setText("100");
			amountButton2.setText("200");
			amountButton3.setText("500");
			totalAmount = 50;
		} else if (currentAmount == 100) {
			amountButton1.setText("200");
			amountButton2.setText("500");
			amountButton3.setText("1000");
			totalAmount = 100;
		}

		// The starting amount is also handed to the editor listener, so the keyboard action works
		// from the same base.
		numberInput.setText(String.valueOf(totalAmount));
		setAmountEditorAction(totalAmount);

		// 显示加入购物车、立即参与dialog
		joinPopup.showAtLocation(
				(View) joinPopup.contentView.findViewById(R.id.rl_join), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				0, 0);
	}

	/**
	 * Shared by the join popup and the add-to-cart popup; it acts through the fields set by
	 * whichever popup opened last.
	 */
	private View.OnClickListener joinClickListener = new AmountClickListener(this);
	
	
	/**
	 * Mirrors showJoinDialog with the same amount presets, but uses the add-to-cart layout and its
	 * own view ids.
	 */
	private void showAddBillDialog() {
		addBillPopup = new AddBillPopup(this, joinClickListener);
		numberInput = (EditText) addBillPopup.root
				.findViewById(R.id.tv_addbill_num);
		numberInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		amountButton1 = (TextView) addBillPopup.root
				.findViewById(R.id.btn_addbill_1);
		amountButton2 = (TextView) addBillPopup.root
				.findViewById(R.id.btn_addbill_2);
		amountButton3 = (TextView) addBillPopup.root
				.findViewById(R.id.btn_addbill_3);
		joinAllText = (TextView) addBillPopup.root
				.findViewById(R.id.tv_addbill_all);
		
		int totalAmount = 0;
		
		if (currentAmount == 10) {
			amountButton1.setText("20");
			amountButton2.setText("50");
			amountButton3.setText("100");
			totalAmount = 10;
		} else if (currentAmount == 1) {
			amountButton1.setText("5");
			amountButton2.setText("10");
			amountButton3.setText("20");
			totalAmount = 1;
		} else if (currentAmount == 50) {
			amountButton1.setText("100");
			amountButton2.setText("200");
			amountButton3.setText("500");
			totalAmount = 50;
		} else if (currentAmount == 100) {
			amountButton1.setText("200");
			amountButton2.setText("500");
			amountButton3.setText("1000");
			totalAmount = 100;
		}
		
		numberInput.setText(String.valueOf(totalAmount));
		setAmountEditorAction(totalAmount);

		// 显示加入购物车、立即参与dialog
		addBillPopup.showAtLocation(
				(View) addBillPopup.root.findViewById(R.id.rl_addbill), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				0, 0);
	}
	
	/**
	 * Buy step of the current item; 0 until set elsewhere, and it picks the presets in both
	 * popups.
	 */
	public int currentAmount = 0;
	
	/**
	 * The listener keeps the starting amount captured when the popup opened, not a later value of
	 * currentAmount.
	 */
	private void setAmountEditorAction(final int taotalAmount) {
		numberInput.setOnEditorActionListener(new AmountEditorListener(this, taotalAmount));
	}
	
	/**
	 * Submits with state 1, then opens the cart tab even when the submission only changed the
	 * local guest cart.
	 */
	void joinAndGoToCart(int amount) {
		submitAmount(amount, 1);

		// 跳转到购物车
		Intent intent = new Intent();
		intent.putExtra("tab", 3);
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
	}
	
	/**
	 * State 2 submits and closes the add-to-cart popup, leaving the user on this page.
	 */
	final void confirmAddBill(int amount){
		submitAmount(amount, 2);
		addBillPopup.dismiss();
	}

	/**
	 * The login flag is read again on each call, so logging in elsewhere changes the path without
	 * recreating the activity. Logged in, both states call VipActivity.addToCart with the same
	 * arguments; otherwise the amount is merged into the local CartManager.
	 */
	public void submitAmount(int amount, int state) {
		final boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin",
				true);
		if (!isFirstLogin) {
			if (state == 1) {
				VipActivity.addToCart(getApplicationContext(), orderId, orderCount,
						periodId, currentAmount, amount);
			} else if (state == 2) {
				VipActivity.addToCart(getApplicationContext(), orderId, orderCount, periodId, currentAmount, amount);
			}
		}else {

			// Local entries are keyed by order id, so adding the same order twice raises its count
			// instead of adding a second entry.
			Treature.Data.TreatureList checkResult = CartManager
					.getTreature(Integer.valueOf(orderId));
			// 新加入的商品
			if (checkResult == null) {
				CartManager.addTreature(treatureInfo, amount);
			} else {// 已经存在的商品
				// Example: stored Count 5 plus amount 10 writes 15.
				CartManager.updateCount(Integer.valueOf(orderId),
						Integer.valueOf(checkResult.Count + amount));
			}
			
			ArrayList<Treature.Data.TreatureList> cars = CartManager.getAllTreatures();
			for (int i = 0; i < cars.size(); i++) {
				
			}
					
			// The badge shows the number of distinct items; after the 5 + 10 merge above it stays
			// the same.
			cartTotal = cars.size();
			cartCountText.setVisibility(View.VISIBLE);
			cartCountText.setText(String.valueOf(cartTotal));
			
			// The broadcast lets other screens update their carts; this activity's own receiver
			// also gets it.
			Intent intent = new Intent(MainActivity.ADD_BILL_ACTION);
			sendBroadcast(intent);
		}

	}

	/**
	 * Guests see only the local cart size, and the badge hides when it is 0. Logged-in users see
	 * the stored "cartCount" (default -1, clamped to 0) plus the local size. Example: stored 3 and
	 * 2 local items show 5.
	 */
	final void refreshCartBadge() {

		cartManager = new CartManager();
		final boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin",
				true);
		if (isFirstLogin) {
			if (CartManager.getAllTreatures().size() != 0) {
				cartCountText.setVisibility(View.VISIBLE);
				cartCountText.setText(String.valueOf(CartManager.getAllTreatures().size()));
			} else {
				cartCountText.setVisibility(View.GONE);
			}

		} else {
			cartCount = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "cartCount", -1);
			int badgeCount = Math.max(cartCount, 0) + CartManager.getAllTreatures().size();
			if (badgeCount > 0) {
				cartCountText.setVisibility(View.VISIBLE);
				cartCountText.setText(String.valueOf(badgeCount));
				// The value written back is the one just read; it is not the summed badge count.
				PrefsUtil.putInt(YiYuanDuoBaoApplication.appContext, "cartCount", cartCount);
			} else {
				cartCountText.setVisibility(View.GONE);
			}
		}

	}

	// 友盟统计 每跳一次页面，页面到达量加1
	@Override
	public void onResume() {

		// The badge is refreshed on every return to this screen, so cart changes made elsewhere
		// show up here.
		refreshCartBadge();

		super.onResume();
		// The analytics agent needs onResume and onPause called as a pair for each visible period.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	// 友盟统计
	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Field initializer, so the handler is created on the thread that builds the activity,
	 * normally the main thread.
	 */
	Handler slingHandler = new SlingHandler(this);
	

	@Override
	public void onDestroy() {
		// Messages 1, 2 and 3 are cleared so the handler delivers nothing to a destroyed activity.
		slingHandler.removeMessages(1);
		slingHandler.removeMessages(2);
		slingHandler.removeMessages(3);
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so this
		// depends on initView having run.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	int pageIndex;

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// refreshFinish(0) is called right after the requests are queued; the spinner closes
		// before any response arrives.
		initData();
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// The footer spinner is made visible here; the request object from initData is reused with
		// its listener swapped for one that also gets the layout.
		loadMoreView.setVisibility(View.VISIBLE);
		orderRecordsRequest.enqueueJson("http://service.example/api/order/OrderRecords?page="+ pageIndex +"&orderid=" + orderId, null);
		orderRecordsRequest.setListener(new JoinRecordCallback(this, pullToRefreshLayout));
		// Like onRefresh, the layout is told the load finished as soon as the request is queued.
		pullToRefreshLayout.loadMoreFinish(0);

	}
	
	/**
	 * slingIndex and slingWidth are state for the winner ticker; slingWidth sets where
	 * resetSlingAnimation starts.
	 */
	int slingIndex = 0;
	int slingWidth = 0;
	
	void animateSling(float offset) {
		slingLayout.getTranslationX();
		// Slides from 0 to offset + 10 and holds there; the repeated end value keeps the view
		// still for the last part of the 2 seconds.
		ObjectAnimator animator = ObjectAnimator.ofFloat(slingLayout, "translationX", 0, offset + 10, offset + 10);
		animator.setDuration(2000);
		animator.start();
		
		// The delay thread starts at the same moment as the animation, not after it ends.
		new ThreeSecondDelayThread(this).start();
	}
	
	/**
	 * Recent-winner entries for the sliding ticker.
	 */
	ArrayList<Sling.SlingInfo> slingInfos = new ArrayList<Sling.SlingInfo>();
	
	final void resetSlingAnimation(){
		// Starts 15 pixels beyond slingWidth and slides back to 0 over 1.5 seconds. Example:
		// slingWidth 300 starts at 315.
		ObjectAnimator animator = ObjectAnimator.ofFloat(slingLayout, 
				"translationX", slingWidth + 15.0F, 0, 0);
		animator.setDuration(1500);
		animator.start();
		
		new TwoSecondDelayThread(this).start();
	}
	
	/**
	 * Adapter for join records that makes one JoinRecordHolder for each row view it creates.
	 */
	class JoinRecordAdapter extends BaseListAdapter<JoinRecord.Data.RecordList>{

		public JoinRecordAdapter(ArrayList<JoinRecord.Data.RecordList> files) {
			super(files);
		}

		@Override
		public BaseViewHolder<JoinRecord.Data.RecordList> createViewHolder(int position) {
			return new JoinRecordHolder();
		}
	}
	class JoinRecordHolder extends BaseViewHolder<JoinRecord.Data.RecordList>{
		
		private CircleImageView headImage;
		private TextView userNameText;
		private TextView snatchCountText;
		private TextView loginIpText;
		private TextView updateTimeText;

		@Override
		public View createView() {
			// Each row is inflated with the application context and no parent; the holder keeps
			// its child views for bindData.
			View view = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab1_detail_joinrecord, null);
			headImage = (CircleImageView)view.findViewById(R.id.iv_headImg);
			userNameText = (TextView) view.findViewById(R.id.tv_username);
			snatchCountText = (TextView) view.findViewById(R.id.tv_snatchcount);
			loginIpText = (TextView) view.findViewById(R.id.tv_loginIp);
			updateTimeText = (TextView) view.findViewById(R.id.tv_updataTime);
			return view;
		}

		@Override
		public void bindData(JoinRecord.Data.RecordList t) {
			// The avatar is loaded from the record's HeadImage URL with no extra options.
			ImageLoader.displayImage(t.HeadImage, headImage,null);
			userNameText.setText(t.UserName);
			snatchCountText.setText(String.valueOf(t.SnatchCount));
			// Province and city are joined with no separator, then " IP: " and the login address.
			loginIpText.setText(t.Province +t.City+ " IP: "+t.LoginIP);
			// UpdateTime must hold a "T" between date and time; the two halves are joined with a
			// space. Without a "T", times[1] throws ArrayIndexOutOfBoundsException.
			String[] times = t.UpdateTime.split("T");
			updateTimeText.setText(times[0] +" "+times[1]);
		}
		
		
	}
}
