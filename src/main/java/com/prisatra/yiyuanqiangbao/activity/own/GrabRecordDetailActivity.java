/*
 * Shows the details of one grab record in a WebView. The page URL is built from the userid and
 * orderId extras of the starting intent.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class GrabRecordDetailActivity extends BaseActivity {

	private LinearLayout backLayout;
	private TextView titleText;
	private WebView detailWebView;
	LoadingDialog loadingDialog;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_recorddetail);
		// The dialog gets an empty message; the web client receives this activity.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("");
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleText.setText("");
		backLayout.setOnClickListener(new GrabRecordDetailBackListener(this));
		Intent intent = getIntent();
		// Missing extras fall back to -1, so an intent without them loads the page with
		// userid=-1&orderid=-1.
		int orderId = intent.getIntExtra("orderId", -1);
		int userId = intent.getIntExtra("userid", -1);
		detailWebView = (WebView) findViewById(R.id.web_grabDetail);
		detailWebView.loadUrl("http://web.shop.example/order/QbaoDetail?userid="
				+ userId + "&orderid=" + orderId);
		detailWebView.getSettings().setJavaScriptEnabled(true);
		// GrabRecordDetailWebClient, built on this activity, takes over page events from the
		// default handling.
		detailWebView.setWebViewClient(new GrabRecordDetailWebClient(this));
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
