/*
 * Shows an order's web page in a WebView and lets that page call back into the activity through a
 * JavaScript bridge named "confirminterface". The page address carries the stored login token, the
 * user id and the order id from the launching intent as query parameters. When the bridge's
 * selectAddress runs, an address screen opens for a result. onActivityResult then reads the chosen
 * address, keeps its id in selectedAddressId and posts an AddressUpdateRunnable with the name,
 * address and phone to the handler. initView must run before initData, which uses the webView it
 * finds.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.user.UserInfoAddressActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;

public class ConfirmAddressActivity extends BaseActivity {


	private final String tag = "MainActivity";
	private TextView titleText;
	private LinearLayout titleBack;
	WebView webView;
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * posted runnables run on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Request code that ties the launch in selectAddress to the check in onActivityResult.
	 */
	public static int REQUEST_SELECT_ADDRESS = 100;
	LoadingDialog loadingDialog;
	/**
	 * Parsed from the returned addressId string; it stays 0 until an address has been picked.
	 */
	int selectedAddressId;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_confirm_webview);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleText.setText("中奖记录");
		titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		titleBack.setOnClickListener(new BackClickListener(this));

		// try to find the webview
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void initData() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("加载中");

		// get orderid
		Intent orderIntent = getIntent();
		// -1 when the extra is missing, which is then sent as oid=-1.
		int orderid = orderIntent.getIntExtra("orderid", -1);

		// A missing token comes back null, and string concatenation then puts the text "null" into
		// the query.
		String userToken = PrefsUtil.getString(
				YiYuanDuoBaoApplication.appContext, "loginToken", null);
		int userid = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext,
				"userId", -1);

		webView.loadUrl("http://test.app.lottery.example/user/AndroidWebWinningDetail?token="+userToken+"&userid="+userid+"&oid="+orderid);
		// enable javascript
		webView.getSettings().setJavaScriptEnabled(true);

		// set Client
		webView.setWebViewClient(new AddressWebViewClient(this));

		// bind javascript interface
		webView.addJavascriptInterface(new AddressJsInterface(),
				"confirminterface");
	}

	public class AddressJsInterface {
		@JavascriptInterface
		public void selectAddress() {
			LogUtil.log("confirm", "选中收货地址");
			Intent addressIntent = new Intent(ConfirmAddressActivity.this,
					UserInfoAddressActivity.class);
			// The "confirmSelect" flag opens the address screen in picking mode; its answer
			// returns through onActivityResult.
			addressIntent.putExtra("confirmSelect", true);
			startActivityForResult(addressIntent, REQUEST_SELECT_ADDRESS);
		}

		@JavascriptInterface
		public void addAddress() {
			LogUtil.log("confirm", "新增收货地址");
			Intent addressIntent = new Intent(ConfirmAddressActivity.this,
					UserInfoAddressActivity.class);
			addressIntent.putExtra("confirmAdd", true);
			addressIntent.putExtra("isAdd", true);
			// Started without a result, so this activity learns nothing about the address that was
			// added.
			startActivity(addressIntent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and other request codes go straight to super.
		if (REQUEST_SELECT_ADDRESS == requestCode && resultCode == RESULT_OK) {
			Bundle bundle = data.getBundleExtra("bundle2");
			String addressId = bundle.getString("addressId");
			String username = bundle.getString("username");
			String userMobile = bundle.getString("userMobile");
			String userAddress = bundle.getString("userAddress");
			// Integer.valueOf throws NumberFormatException unless addressId is a decimal integer
			// string; "12" gives 12.
			selectedAddressId = Integer.valueOf(addressId);

			handler.post(new AddressUpdateRunnable(this, username, userAddress,
					userMobile));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
