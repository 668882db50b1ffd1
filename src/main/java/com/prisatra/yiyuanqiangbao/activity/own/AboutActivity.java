/*
 * Shows the about page in a bridge web view. initView builds the title bar and shows a loading
 * dialog, and initData loads the page, hides the dialog once loading reaches full progress, and
 * registers six JavaScript bridge handlers that each receive this activity. The back key walks the
 * web view history before leaving the screen.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {

    private LoadingDialog dialog;
    private LoadingDialog loadingDialog;
    private LinearLayout titleBack;
    private TextView titleText;
    private PullToRefreshLayout refreshLayout;
    private BridgeWebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab4_about);
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("关于我们");
        titleBack.setOnClickListener(new AboutBackListener(this));

        // The dialog is shown here, before any page loads, and only the chrome client set in
        // initData dismisses it, so initView must run before initData.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
        loadingDialog.show();
        webView = (BridgeWebView) findViewById(R.id.webview_about);
    }

    @Override
    protected void initData() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can report 100 more than once, for example on later page navigations;
                // the isShowing check means only a visible dialog is dismissed.
                if (newProgress >= 100 && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        webView.loadUrl("http://h5.shop.example/About/AboutUs");

        // Each handler is looked up by the name the page's script calls, so these strings must
        // match the names used by the web page.
        webView.registerHandler("QbJsBridge_showOrder",new ShareBillJsHandler(this));
        webView.registerHandler("QbJsBridge_RobRecord",new AboutGrabRecordBridgeHandler(this));
        webView.registerHandler("QbJsBridge_recharge",new AboutRechargeBridgeHandler(this));
        webView.registerHandler("QbJsBridge_RobTreasure",new AboutMainTabBridgeHandler(this));
        webView.registerHandler("QbJsBridge_goodsDetail",new AboutTreatureDetailBridgeHandler(this));
        webView.registerHandler("QbJsBridge_WebLink", new AboutWebLinkBridgeHandler(this));
    }


    /**
     * Returns the stored isfirstlogin flag, true when the key has never been written.
     */
    final boolean registerFinishReceiver() {
        return PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web history; only when there is none does the default
        // handling leave the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //友盟统计页面打开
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
