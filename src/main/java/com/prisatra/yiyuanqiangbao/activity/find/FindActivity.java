/*
 * Shows the Find tab as a pull-to-refresh web page whose JavaScript can call six named bridge
 * handlers to open native screens. initView builds the views and shows a loading dialog. initData
 * depends on those views: it loads the page, attaches the progress bar, registers the handlers and
 * dismisses the dialog. A pull-down refresh runs initData again when the network is up, and the
 * back key steps through the page history before leaving.
 */
package com.prisatra.yiyuanqiangbao.activity.find;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.publish.PublishActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.analytics.MobclickAgent;

public class FindActivity extends BaseActivity implements
		PullToRefreshLayout.OnRefreshListener {
	// 标题栏返回按钮
	private LinearLayout titleBack;
	// 标题栏标题
	private TextView titleText;
	private LoadingDialog loadingDialog;
	private BridgeWebView webView;
	private PullToRefreshLayout refreshLayout;
	private ProgressBar progressBar;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_new3tab_find);

		titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleBack.setVisibility(View.GONE);
		titleText.setText("发现");
		refreshLayout=(PullToRefreshLayout)findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		webView=(BridgeWebView)findViewById(R.id.wv_find);
		progressBar=(ProgressBar)findViewById(R.id.pb_find);
		loadingDialog=LoadingDialog.create(this);
		loadingDialog.setMessage("加载中");
		loadingDialog.show();
	}

	@Override
	protected void initData() {
		webView.loadUrl("http://ios.shop.example/Find/Index?app=1");

		// 进度条
		webView.setProgressBar(progressBar);


		webView.registerHandler("QbJsBridge_showOrder", new ShowOrderBridge(this));
		webView.registerHandler("QbJsBridge_RobRecord", new RobRecordBridge(this));
		webView.registerHandler("QbJsBridge_recharge", new RechargeBridge(this));
		webView.registerHandler("QbJsBridge_RobTreasure", new HomeTabBridge(this));
		webView.registerHandler("QbJsBridge_goodsDetail", new GoodsDetailBridge(this));
		webView.registerHandler("QbJsBridge_WebLink", new WebLinkBridge(this));
		// loadUrl returns at once, so the dialog closes right after the handlers are registered,
		// not when the page finishes loading.
		loadingDialog.dismiss();
	}



	/**
	 * 返回键拦截
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back returns true after stepping back in web history, so the activity stays open. Other
		// keys, and back with no history, go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Session start and end are reported to the analytics agent together with the lifecycle
		// calls.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**
	 * 读取首次登录标记，默认为 true
	 */
	final boolean registerFinishReceiver() {
		// RechargeBridge sends the user to LoginActivity when this returns true; true is also the
		// result when the flag was never stored.
		return PrefsUtil.getBoolean(
				YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		if (PublishActivity.isNetworkAvailable(this)){
			initData();
		}
		// The refresh is closed whether or not a reload happened, so a pull while offline still
		// ends.
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Load-more has nothing to fetch and is finished immediately.
		pullToRefreshLayout.loadMoreFinish(0);

	}
}
