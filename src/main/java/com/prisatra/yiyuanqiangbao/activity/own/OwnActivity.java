/*
 * Builds the tab screen for the user's own account. initView inflates the layout, caches its views
 * and sends their clicks to onClick. initData and onResume fill the header from values stored
 * through PrefsUtil and, for a logged-in user, request the balance over the network. The flag read
 * by isFirstLogin defaults to true and gates the profile refresh and every handled click except
 * settings; a logged-out user is sent to LoginActivity instead. A receiver registered in initData
 * is unregistered in onDestroy, so the two calls must stay paired, and analytics session timing is
 * started in onResume and stopped in onPause.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.UserInfoActivity;
import com.prisatra.yiyuanqiangbao.activity.own.user.UserInfoAddressActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.Regist;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.callback.UserBalanceCallback;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.CircleImageView;
import com.prisatra.yiyuanqiangbao.widgets.DropZoomScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class OwnActivity extends BaseActivity implements OnClickListener {
	CircleImageView userIconView;
	TextView userNameView;
	TextView userIdView;
	TextView balanceView;
	private RelativeLayout moneyLayout;
	TextView luckView;
	TextView kickCountView;
	private LinearLayout notifyLayout;
	private LinearLayout settingLayout;
	private RelativeLayout userLayout;
	RelativeLayout balanceLayout;
	private RelativeLayout grabRecordLayout;
	private RelativeLayout prizeRecordLayout;
	private RelativeLayout chargeRecordLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout luckLayout;
	private RelativeLayout kickLayout;
	private TextView rechargeText;
	private RelativeLayout addressLayout;
	private RelativeLayout inviteLayout;
	private RelativeLayout contactLayout;
	private DropZoomScrollView dampScrollView;
	private LinearLayout scrollContentLayout;
	private String userName;
	private int userId;
	String luckValue,redCountText;
	private String headImgUrl;
	private BaseApiCallback<Regist> registRequest;
	private UserBalanceCallback httpRequester;
	ImageView scaleImage;
	/**
	 * Broadcast action that registerReceivers listens for alongside LoginActivity.loginAction; it
	 * is public and static so that senders can use the same value.
	 */
	public static String exitAction = "hasexit";
	/**
	 * Set to true once onResume has refreshed a logged-in profile.
	 */
	private boolean resumed = false;
	/**
	 * Set to true only when initData hands a non-empty head image URL to the loader in the branch
	 * without the other-login flag.
	 */
	private boolean headImgLoaded = false;
	private View placeholderView;
	/**
	 * Bound to this activity when the field is initialised, registered in registerReceivers and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver loginStateReceiver = new LoginStateReceiver(OwnActivity.this);

	@Override
	protected void initView() {
		// The layout must be set before the findViewById calls below, or they would find no views.
		setContentView(R.layout.activity_tab4_own);
		dampScrollView = (DropZoomScrollView) findViewById(R.id.dv_dampView);
		scaleImage = (ImageView) findViewById(R.id.iv_scale);
		scrollContentLayout = (LinearLayout) findViewById(R.id.ll_layout);
		notifyLayout = (LinearLayout) findViewById(R.id.iv_own_notify);
		settingLayout = (LinearLayout) findViewById(R.id.iv_own_setting);
		userLayout = (RelativeLayout) findViewById(R.id.rl_own_user);
		userIconView = (CircleImageView) findViewById(R.id.own_user_icon);
		userNameView = (TextView) findViewById(R.id.own_user_name);
		userIdView = (TextView) findViewById(R.id.own_user_id);
		balanceLayout = (RelativeLayout) findViewById(R.id.rl_own_balance);
		rechargeText = (TextView) findViewById(R.id.tv_recharge);
		balanceView = (TextView) findViewById(R.id.tv1_balance);
		grabRecordLayout = (RelativeLayout) findViewById(R.id.rl_own_grabTreature_record);
		prizeRecordLayout = (RelativeLayout) findViewById(R.id.rl_own_prize_record);
		chargeRecordLayout = (RelativeLayout) findViewById(R.id.rl_own_charge_record);
		shareLayout = (RelativeLayout) findViewById(R.id.rl_own_share);
		kickLayout = (RelativeLayout) findViewById(R.id.rl_own_kick);
		kickCountView=(TextView) findViewById(R.id.tv_kickCount);
		luckLayout = (RelativeLayout) findViewById(R.id.rl_own_luck);
		luckView=(TextView) findViewById(R.id.tv_luck);
		moneyLayout = (RelativeLayout) findViewById(R.id.rl_own_money);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_own_address);
		inviteLayout = (RelativeLayout) findViewById(R.id.rl_own_invite);
		contactLayout = (RelativeLayout) findViewById(R.id.rl_own_cumSer);

		notifyLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		userIconView.setOnClickListener(this);
		grabRecordLayout.setOnClickListener(this);
		prizeRecordLayout.setOnClickListener(this);
		chargeRecordLayout.setOnClickListener(this);
		kickLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		luckLayout.setOnClickListener(this);
		rechargeText.setOnClickListener(this);
		moneyLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);

	}

	@Override
	public void initData() {
		// onDestroy unregisters this receiver once, so it must be registered here before any exit.
		registerReceivers();
		if (!isFirstLogin()) {
			// The "otherlogin" flag picks the branch. With the flag set, every value, balance
			// included, comes from prefs and no request is made. Without it, the head image is
			// also loaded through the loader instance and the balance is requested from the
			// server.
			boolean isOtherLogin = PrefsUtil.getBoolean(
					YiYuanDuoBaoApplication.appContext, "otherlogin", false);
			if (isOtherLogin) {
				headImgUrl = PrefsUtil.getString(
						YiYuanDuoBaoApplication.appContext, "headImg", "");
				userId = PrefsUtil.getInt(
						YiYuanDuoBaoApplication.appContext, "userId", -1);
				userName = PrefsUtil.getString(
						YiYuanDuoBaoApplication.appContext, "userName", "");
				luckValue = PrefsUtil.getString(
						YiYuanDuoBaoApplication.appContext, "luck", "");
				redCountText = PrefsUtil.getString(
						YiYuanDuoBaoApplication.appContext, "userRedCount", "");
				userNameView.setText(userName);
				// This branch shows the ID with the "ID:" prefix; the other branch writes the bare
				// number, which onResume then rewrites with the prefix for a logged-in user.
				userIdView.setText("ID:" + String.valueOf(userId));
				ImageLoader.displayImage(headImgUrl, userIconView,
						ImageOptions.avatarOptions);
				//显示正常
				balanceLayout.setVisibility(View.VISIBLE);
				luckView.setVisibility(View.VISIBLE);
				kickCountView.setVisibility(View.VISIBLE);
				// Luck is shown only when it is non-empty and not "0". A value longer than 4
				// characters is parsed as a double and rounded to two decimals, e.g. "12.3456"
				// becomes "12.35" while "1.5" stays as is. A non-numeric string that long makes
				// Double.valueOf throw NumberFormatException.
				if(!TextUtils.isEmpty(luckValue) && !luckValue.equals("0")) {
					if(luckValue.length() > 4) {
						luckValue = String.format("%.2f", Double.valueOf(luckValue));
					}
					luckView.setVisibility(View.VISIBLE);
					luckView.setText(luckValue);
				}else{
					luckView.setVisibility(View.INVISIBLE);
				}
				if(!TextUtils.isEmpty(redCountText) && !redCountText.equals("0")) {
					kickCountView.setVisibility(View.VISIBLE);
					// Same rule as luck: an empty count or "0" hides the view; otherwise the count
					// gets the "个" suffix, e.g. "3" shows "3个".
					kickCountView.setText(redCountText+"个");
				}else{
					kickCountView.setVisibility(View.INVISIBLE);
				}
				// A missing "balance" key yields -1, which is displayed as "-1".
				int balance = PrefsUtil.getInt(
						YiYuanDuoBaoApplication.appContext, "balance", -1);
				balanceView.setText(String.valueOf(balance));
			} else {
				userName = PrefsUtil.getString(
						YiYuanDuoBaoApplication.appContext, "userName", "");
				userId = PrefsUtil.getInt(
						YiYuanDuoBaoApplication.appContext, "userId", -1);
				headImgUrl = PrefsUtil
						.getString(YiYuanDuoBaoApplication.appContext, "headImg",
								"");

				ImageLoader.displayImage(headImgUrl, userIconView,
						ImageOptions.avatarOptions);
				userNameView.setText(userName);
				userIdView.setText(String.valueOf(userId));
				balanceLayout.setVisibility(View.VISIBLE);
				luckView.setVisibility(View.VISIBLE);
				
				
				// Only a non-empty URL is passed to loadImage. The URL is read again from the same
				// "headImg" key, so it is the value already checked.
				if (!TextUtils.isEmpty(headImgUrl)) {
				headImgUrl = PrefsUtil.getString(
						YiYuanDuoBaoApplication.appContext, "headImg", "");
				com.prisatra.yiyuanqiangbao.util.ImageLoader.getInstance().loadImage(
						headImgUrl, new OwnHeadImageListener(this));
				headImgLoaded = true;
				}
				// Only this branch fetches the balance; the other-login branch relies on the
				// cached value.
				requestBalance();
			}
		}

	}

	// 请求用户余额
	private void requestBalance() {

		// The balance, luck and kick views are made visible before the request is queued, so they
		// show their current text until a response arrives.
		balanceLayout.setVisibility(View.VISIBLE);
		luckView.setVisibility(View.VISIBLE);
		kickCountView.setVisibility(View.VISIBLE);
		httpRequester = new UserBalanceCallback(
				YiYuanDuoBaoApplication.appContext);
		HashMap<String, String> map = new HashMap<String, String>();
		// A missing token is put into the map as null, and a missing user ID is sent as "-1".
		String loginToken = PrefsUtil.getString(
				YiYuanDuoBaoApplication.appContext, "loginToken", null);
		int userId = PrefsUtil.getInt(
				YiYuanDuoBaoApplication.appContext, "userId", -1);
		map.put("token", loginToken);
		map.put("userid", String.valueOf(userId));
		LogUtil.log("devlog","userid : "+userId);
		httpRequester.enqueueParams("http://api.example/api/user/UserBanlance", map);
		// The response goes to the UserBalanceCallback in this activity's package, built with this
		// activity. It is a different class from the callback-package UserBalanceCallback that
		// sends the request.
		httpRequester
				.setListener(new com.prisatra.yiyuanqiangbao.activity.own.UserBalanceCallback(OwnActivity.this));
	}

	@Override
	public void onResume() {
		// Nothing is refreshed for a logged-out user; super.onResume and analytics still run
		// below.
		if (!isFirstLogin()) {
			userName = PrefsUtil.getString(
					YiYuanDuoBaoApplication.appContext, "userName", "");
			userId = PrefsUtil.getInt(
					YiYuanDuoBaoApplication.appContext, "userId", -1);
			headImgUrl = PrefsUtil.getString(
					YiYuanDuoBaoApplication.appContext, "headImg", "");
			if (!TextUtils.isEmpty(headImgUrl)) {
				ImageLoader.displayImage(headImgUrl, userIconView,
						ImageOptions.avatarOptions);
				com.prisatra.yiyuanqiangbao.util.ImageLoader.getInstance()
						.loadImage(headImgUrl, new OwnBackgroundImageListener(OwnActivity.this));
			} else {
				// With no head image, the scaled background gets a semi-transparent black (alpha
				// 0x99) instead of a loaded picture.
				scaleImage.setBackgroundColor(0x99000000);
			}
			if (!TextUtils.isEmpty(userName)) {
				userNameView.setText(userName);
			}
			// Concatenating an int always yields at least one digit, so this check always passes
			// and the ID, including -1 when unset, is shown.
			if (!TextUtils.isEmpty("" + userId)) {
				userIdView.setText("ID:" + String.valueOf(userId));
			}
			// The balance is requested only when some network reports CONNECTED; otherwise the
			// values from the last request stay on screen.
			if (isNetworkConnected(this)) {
				requestBalance();
			}

			resumed = true;
		}
		super.onResume();
		// 统计时长
		MobclickAgent.onResume(this);
	}

	/**
	 * Scans every network from getAllNetworkInfo and returns true at the first one in the
	 * CONNECTED state. It returns false when the service is null, the array is null or no entry is
	 * connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivityManager != null) {
			NetworkInfo[] netWorkinfos = mConnectivityManager
					.getAllNetworkInfo();
			if (null != netWorkinfos) {
				for (int i = 0; i < netWorkinfos.length; i++) {
					NetworkInfo info = netWorkinfos[i];
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void registerReceivers() {
		// One filter carries both the exit action and the login action, so one receiver handles
		// both broadcasts.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(exitAction);
		intentFilter.addAction(LoginActivity.loginAction);
		registerReceiver(loginStateReceiver, intentFilter);

	}

	@Override
	public void onClick(View v) {
		// Each gated case opens its target screen when isFirstLogin is false and opens
		// LoginActivity otherwise. The settings row opens without the check.
		switch (v.getId()) {
		case R.id.iv_own_notify:
			if (!isFirstLogin()) {
				Intent intentNotify = new Intent(OwnActivity.this,
						NotifyActivity2.class);
				startActivity(intentNotify);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.iv_own_setting:
			// 页面跳转Setting
			Intent intentSetting = new Intent(OwnActivity.this,
					SettingActivity.class);
			startActivity(intentSetting);
			break;
		case R.id.own_user_icon:

			// 跳入用户中心详情
			if (!isFirstLogin()) {
				Intent intent = new Intent(OwnActivity.this,
						UserInfoActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.rl_own_grabTreature_record:
			// 抢宝记录
			if (!isFirstLogin()) {
				Intent intentGrabRecord = new Intent(OwnActivity.this,
						GrabTreatureRecordActivity.class);
				startActivity(intentGrabRecord);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.rl_own_prize_record:
			// 中奖记录
			if (!isFirstLogin()) {
				Intent intentPrizeRecord = new Intent(OwnActivity.this,
						PrizeRecordActivity.class);
				startActivity(intentPrizeRecord);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.rl_own_charge_record:
			// 充值记录
			if (!isFirstLogin()) {
				Intent intentRecord = new Intent(OwnActivity.this,
						ChargeRecordActivity.class);
				startActivity(intentRecord);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.tv_recharge:
			// 余额充值
			if (!isFirstLogin()) {
				Intent intentMonay = new Intent(OwnActivity.this,
						RechargeCenterActivity.class);
				startActivity(intentMonay);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.rl_own_share:
			// 我的晒单
			if (!isFirstLogin()) {
				Intent intentShare = new Intent(OwnActivity.this,
						OwnShareBillActivity.class);
				startActivity(intentShare);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.rl_own_luck :
			// 幸运值
			if (!isFirstLogin()) {
				Intent intentLuck = new Intent(OwnActivity.this,
						LuckActivity.class);
				startActivity(intentLuck);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_own_kick:
			// 我的助跑红包
			if (!isFirstLogin()) {
				Intent intent = new Intent(
						OwnActivity.this,
						RedKickActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_own_address:
			// 收货地址
			if (!isFirstLogin()) {
				Intent intent = new Intent(OwnActivity.this,
						UserInfoAddressActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.rl_own_invite:

			// 邀请有礼
			if (!isFirstLogin()) {
				// A logged-in user only gets a "暂未开通" toast here; no screen is opened.
				ToastUtil.show(OwnActivity.this, "暂未开通");
			} else {
				Intent intentContact = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intentContact);
			}

			break;
		case R.id.rl_own_cumSer:
			// 客服服务界面
			if (!isFirstLogin()) {
				Intent intentContact = new Intent(OwnActivity.this,
						ContactUs.class);
				startActivity(intentContact);
			} else {
				Intent intentContact = new Intent(OwnActivity.this,
						LoginActivity.class);
				startActivity(intentContact);
			}
			break;

		}
	}

	/**
	 * The default of true means a missing "isfirstlogin" key is treated as logged out.
	 */
	private boolean isFirstLogin() {
		boolean isFirstlogin = PrefsUtil.getBoolean(
				YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
		return isFirstlogin;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in initData; if initData never ran,
		// unregisterReceiver throws IllegalArgumentException.
		unregisterReceiver(loginStateReceiver);
		super.onDestroy();
	}

}
