/*
 * Shows the common-questions page in a jsbridge BridgeWebView and lets that page call native
 * handlers. initView binds the views and builds the loading dialog; initData uses those fields, so
 * it must run after initView. initData loads the page, hands the progress bar to the WebView and
 * registers one handler per bridge name. The Back key steps back through the WebView's history
 * before leaving the screen, and onResume and onPause report to MobclickAgent.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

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

public class ProblemActivity extends BaseActivity {
    private LoadingDialog loadingDialog;
    private TextView titleName;
    private LinearLayout titleBack;
    private BridgeWebView webView;
    private ProgressBar progressBar;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab1_problem);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        titleName.setText("常见问题");
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        webView = (BridgeWebView) findViewById(R.id.wv_problem);
        titleBack.setOnClickListener(new ProblemCloseListener(this));
        progressBar = (ProgressBar) findViewById(R.id.pb_find);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中");
    }

    @Override
    protected void initData() {
        webView.loadUrl("http://web.shop.example/About/CommonQuestion");
        // The bar is handed to the bridge view, which is then the one that drives it, not this
        // activity.
        webView.setProgressBar(progressBar);
        // Each name must match the handler name the page's script calls through the bridge. Each
        // handler gets this activity as its context.
        webView.registerHandler("QbJsBridge_showOrder", new ShareBillBridgeHandler(this));
        webView.registerHandler("QbJsBridge_RobRecord", new RecordBridgeHandler(this));
        webView.registerHandler("QbJsBridge_recharge", new RechargeBridgeHandler(this));
        webView.registerHandler("QbJsBridge_RobTreasure", new MainTabBridgeHandler(this));
        webView.registerHandler("QbJsBridge_goodsDetail", new OrderDetailBridgeHandler(this));
        webView.registerHandler("QbJsBridge_WebLink", new WebLinkJsHandler(this));
        // loadUrl only starts loading, so the dialog is dismissed before the page has finished.
        loadingDialog.dismiss();
    }
    /**
     * Reads the isfirstlogin preference, which is true when it has never been written.
     */
    final boolean registerFinishReceiver() {
        boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        return isFirstLogin;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the WebView's own history. Only when there is no page to return to does
        // the key fall through to the default handling, which leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
