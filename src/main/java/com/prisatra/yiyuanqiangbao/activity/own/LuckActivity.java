/*
 * Shows a web page in a BridgeWebView with a progress bar and wires six named JavaScript bridge
 * calls to handler objects that each receive this activity. initView builds the title bar and
 * views, and initData, which needs those views, loads the page and registers the handlers. The
 * back key walks back through the page history before leaving the screen, and resume and pause are
 * reported to Umeng analytics.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.analytics.MobclickAgent;

public class LuckActivity extends BaseActivity {

    private ProgressBar progressBar;
    private LoadingDialog loadingDialog;
    private TextView titleView;
    private LinearLayout backLayout;
    private BridgeWebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_own_luck);
        titleView = (TextView) findViewById(R.id.tv_title_name);
        titleView.setText("");
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        webView = (BridgeWebView) findViewById(R.id.wv_luck);
        backLayout.setOnClickListener(new LuckBackListener(this));
        progressBar = (ProgressBar) findViewById(R.id.pb_find);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
    }

    @Override
    protected void initData() {
        webView.loadUrl("");
        webView.setProgressBar(progressBar);
        // Each string is the name that page script uses to reach the handler beside it, so it must
        // match the name the page calls exactly.
        webView.registerHandler("QbJsBridge_showOrder", new LuckShareBridgeHandler(this));
        webView.registerHandler("QbJsBridge_RobRecord", new LuckRecordBridgeHandler(this));
        webView.registerHandler("QbJsBridge_recharge", new LuckRechargeBridgeHandler(this));
        webView.registerHandler("QbJsBridge_RobTreasure", new LuckHomeBridgeHandler(this));
        webView.registerHandler("QbJsBridge_goodsDetail", new TreasureDetailJsHandler(this));
        webView.registerHandler("QbJsBridge_WebLink", new TreasureWebLinkJsHandler(this));
        loadingDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press while the page has history, so the activity
        // closes only once the web view is on its first page; any other key, or back with no
        // history left, goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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

    /**
     * Reads the stored "isfirstlogin" flag and treats an absent value as true.
     */
    final boolean registerFinishReceiver() {
        return PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
    }
}
