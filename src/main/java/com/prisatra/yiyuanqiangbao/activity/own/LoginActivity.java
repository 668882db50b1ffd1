/*
 * Signs a user in by phone and password, by credentials passed in the starting intent, or through
 * QQ, Weixin or Sina OAuth using the Umeng share SDK. Phone logins post an encoded password to the
 * login endpoint, and the reply comes back to this activity's onSuccess or onError. OAuth results
 * go to authListener, and otherLogin posts third-party profile data to the OtherLogin endpoint
 * with its own callback. On success onSuccess sets a push alias, saves the session to preferences,
 * passes CartManager's items to addToCart, broadcasts loginAction and closes. A receiver for the
 * error-code action lives from initView until onDestroy.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.user.FindPasswordActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.Cart;
import com.prisatra.yiyuanqiangbao.bean.Regist;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.callback.RegistCallback;
import com.prisatra.yiyuanqiangbao.callback.RegistWithErrorBroadcastCallback;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		DataCallback<Regist> {
	
	EditText usernameEdit, passwordEdit;
	Button loginButton;
	private TextView cancelText;
	private LinearLayout fastRegisterLayout;
	private TextView forgetText;
	private LinearLayout sinaLayout, weixinLayout, qqLayout;
	/**
	 * Replaced by a new RegistCallback on each phone or direct login; this activity is its
	 * listener.
	 */
	private BaseApiCallback<Regist> loginRequest;
	LoadingDialog loadingDialog;
	/**
	 * Obtained lazily in registerFinishReceiver; doOauth and onActivityResult use it, so they need
	 * that call to have run.
	 */
	UMShareAPI shareApi;
	PushAgent pushAgent;
	String TAG4 = "LoginActivity";

	public static final String weixinType = "weixin";
	public static final String qqType = "qq";
	public static final String sinaType = "sina";
	/**
	 * The action errorReceiver filters on; LoginErrorReceiver handles it.
	 */
	public static final String errorCodeAction = "error_code";
	public static String loginStatusKey = "loginStatus";

	/**
	 * Broadcast after a successful phone login, just before the activity finishes.
	 */
	public static String loginAction = "login";

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_login);
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage("");

		cancelText = (TextView) findViewById(R.id.tv_login_cancel);
		fastRegisterLayout = (LinearLayout) findViewById(R.id.tv_login_fastRegister);
		usernameEdit = (EditText) findViewById(R.id.et_login_username);
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		loginButton = (Button) findViewById(R.id.btn_login_button);
		forgetText = (TextView) findViewById(R.id.tv_login_forget);
		sinaLayout = (LinearLayout) findViewById(R.id.ll_login_sina);
		weixinLayout = (LinearLayout) findViewById(R.id.ll_login_weixin);
		qqLayout = (LinearLayout) findViewById(R.id.ll_login_qq);

		cancelText.setOnClickListener(this);
		fastRegisterLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		
		registerResultReceiver();
	}

	@Override
	protected void initData() {
		// The OAuth click handlers and onSuccess both set aliases on this agent.
		pushAgent=PushAgent.getInstance(this);
		usernameEdit.addTextChangedListener(new LoginMobileWatcher(this));
		passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
		handleDirectLogin();
		registerFinishReceiver();
	}

	/**
	 * Makes the loading dialog cancelable and fetches the UMShareAPI only once. It relies on
	 * loadingDialog having been created in initView.
	 */
	private void registerFinishReceiver() {
		loadingDialog.setCancelable(true);
		if (shareApi == null) {
			shareApi = UMShareAPI.get(LoginActivity.this);
		}
	}

	/**
	 * When the intent carries directlogin=true, fills both fields from usermobile and userpwd and
	 * sends the login request at once, skipping the checks in login(). onSuccess later saves the
	 * values now in the fields.
	 */
	private void handleDirectLogin() {
		Intent intent = getIntent();
		boolean directlogin = intent.getBooleanExtra("directlogin", false);
		if (directlogin) {
			String usermobile = intent.getStringExtra("usermobile");
			String userpwd = intent.getStringExtra("userpwd");
			usernameEdit.setText(usermobile);
			passwordEdit.setText(userpwd);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("usermobile", usermobile);
			params.put("userpwd", AliasUtil.encode(userpwd));

			loginRequest = new RegistCallback(YiYuanDuoBaoApplication.appContext);
			loginRequest.enqueueParams("http://api.shop.example/api/user/login", params);
			loginRequest.setListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login_cancel:
			finish();
			break;
		case R.id.tv_login_forget:
			Intent findPasswordIntent = new Intent(this, FindPasswordActivity.class);
			startActivity(findPasswordIntent);
			break;
		case R.id.btn_login_button:
			login();
			break;
		case R.id.ll_login_weixin:
			SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;
			// Weixin auth is only tried when the app is installed and supports the API; otherwise
			// the dialog is dismissed and a toast is shown.
			if (isWeixinAvailable()) {
				loadingDialog.show();
				doOauth(weixin);
				
				try {
					// Alias failures are caught so they cannot interrupt the OAuth flow that has
					// already started.
					pushAgent.addAlias("", "WEIXIN");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				loadingDialog.dismiss();
				ToastUtil.show(YiYuanDuoBaoApplication.appContext, "");
			}
			break;
		case R.id.ll_login_qq:
			loadingDialog.show();
			SHARE_MEDIA qzone = SHARE_MEDIA.QQ;
			doOauth(qzone);
			
			try {
				pushAgent.addAlias("", "QQ");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case R.id.ll_login_sina:
			loadingDialog.show();
			SHARE_MEDIA sina = SHARE_MEDIA.SINA;
			// Config.REDIRECT_URL is a static SDK setting, assigned just before the Sina auth so
			// it applies to that request.
			Config.REDIRECT_URL = "";
			doOauth(sina);
			
			try {
				pushAgent.addAlias("", "SINA_WEIBO");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case R.id.tv_login_fastRegister:
			Intent intent = new Intent(this, FastRegisterAtivity.class);
			startActivity(intent);
			break;
		}
	}

	// 判断微信是否安装或者是否支持
	private boolean isWeixinAvailable() {
		// Returns true only when Weixin is installed and also supports the SDK API.
		IWXAPI api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("");
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	// 授权
	private void doOauth(SHARE_MEDIA type) {
		loadingDialog.show();
		// The result comes back through onActivityResult, which forwards it to shareApi and from
		// there to authListener.
		shareApi.doOauthVerify(this, type, authListener);
	}

	/**
	 * Built when the field is initialized, with this activity; it receives the results of doOauth.
	 */
	UMAuthListener authListener = new LoginUmengAuthListener(this);
	UMAuthListener otherAuthListener = new LoginUmengLoginListener(this);

	/**
	 * Posts the third-party profile (user name, uid, avatar URL and source tag) to OtherLogin. The
	 * reply goes to LoginRegistCallback, which is given the source, not to this activity's
	 * onSuccess.
	 */
	final void otherLogin(String username, String uid, String userImgUrl,
			String sourece) {
		RegistWithErrorBroadcastCallback wexinlogin = new RegistWithErrorBroadcastCallback(YiYuanDuoBaoApplication.appContext);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		params.put("sourece", sourece);
		params.put("headimg", userImgUrl);
		params.put("uid", uid);

		wexinlogin.enqueueParams("http://api.shop.example/api/user/OtherLogin", params);
		wexinlogin.setListener(new LoginRegistCallback(this,sourece));
	}

	/**
	 * Reads the raw, untrimmed text of both fields, so any surrounding spaces must pass the
	 * pattern too. It checks for an empty phone, then the pattern, then an empty password, and
	 * stops with a toast at the first failure.
	 */
	private void login() {
		String username = usernameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(username)) {
			ToastUtil.show(getApplicationContext(), "请输入手机号");
			return;
		}
		Pattern p = Pattern.compile("");
		Matcher m = p.matcher(username);
		if (!m.matches()) {
			ToastUtil.show(getApplicationContext(), "请输入有效手机号");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(getApplicationContext(), "");
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		// The request reads the edit boxes again, so it sends the same text that onSuccess later
		// stores.
		params.put("usermobile", usernameEdit.getText().toString());
		params.put("userpwd",
				AliasUtil.encode(passwordEdit.getText().toString()));
		loginRequest = new RegistCallback(YiYuanDuoBaoApplication.appContext);
		loginRequest.enqueueParams("http://api.shop.example/api/user/login", params);
		loginRequest.setListener(this);
	}

	@Override
	public void onSuccess(Regist dataVO) {
		// Only Code 1 together with Result true counts as success. Code 0 shows the server
		// message, and any other code is ignored without feedback.
		if (dataVO.Code == 1 && dataVO.Result == true) {
			
			try {
				// The push alias is the encoded user id under the userPush type. It is wrapped so
				// that a failed alias does not stop the session from being saved.
				pushAgent.addAlias(AliasUtil.encode(String.valueOf(dataVO.Data.UserId)), "userPush");
				LogUtil.log("youmeng---alias", AliasUtil.encode(String.valueOf(dataVO.Data.UserId)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Saves the session to preferences: mobile and encoded password from the edit boxes,
			// then login id, token, name, user id, avatar and cart count from the reply.
			// isfirstlogin is set to false and loginType to userPush.
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "userMobile",
					usernameEdit.getText().toString());
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "",
					AliasUtil.encode(passwordEdit.getText().toString()));
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "loginId",
					dataVO.Data.LoginId);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "loginToken",
					dataVO.Data.loginToken);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "userName",
					dataVO.Data.UserName);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "userId",
					dataVO.Data.UserId);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "headImg",
					dataVO.Data.HeadImg);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "cartCount",
					dataVO.Data.CartCount);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "isfirstlogin",
					false);
			PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "loginType",
					"userPush");

			ToastUtil.show(this, dataVO.Message);

			// Copies each item CartManager holds into a Cart with its count, order id, VIP type,
			// goods id and number. The list goes to CartManager.addToCart, then loginAction is
			// broadcast, then the CartManager cache is cleared. An empty list still goes through
			// the same order.
			ArrayList<Treature.Data.TreatureList> allTreatures = CartManager
					.getAllTreatures();
			ArrayList<Cart> carts = new ArrayList<Cart>();
			for (int i = 0; i < allTreatures.size(); i++) {
				Cart cart = new Cart();
				cart.count = allTreatures.get(i).Count;
				cart.orderId = allTreatures.get(i).OrderId;
				cart.vipType = allTreatures.get(i).VipType;
				cart.goodsId = allTreatures.get(i).GoodsId;
				cart.number = allTreatures.get(i).Number;
				carts.add(cart);
			}
			CartManager.addToCart(this, carts);
			Intent i = new Intent(loginAction);
			sendBroadcast(i);
			CartManager.clearCache();
			finish();
		} else if (dataVO.Code == 0) {
			ToastUtil.show(getApplicationContext(), dataVO.Message);
		}
	}

	@Override
	public void onError(String errorMsg) {
		ToastUtil.show(getApplicationContext(), errorMsg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding to shareApi delivers OAuth results to the SDK and on to authListener;
		// shareApi is null if registerFinishReceiver has not run.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Registered from initView and unregistered at the start of onDestroy.
	 */
	private BroadcastReceiver errorReceiver = new LoginErrorReceiver(this);

	@Override
	public void registerResultReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(errorCodeAction);
		registerReceiver(errorReceiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the loading dialog whenever the activity pauses, so it is not left showing once
		// focus moves away.
		loadingDialog.dismiss();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(errorReceiver);
		super.onDestroy();
	}
}
