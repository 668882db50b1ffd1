/*
 * Shows an activity page in a BridgeWebView, taking its title and URL from the starting intent's
 * title and webUrl extras. Named JavaScript bridge calls from the page reach the native handler
 * objects registered here. initView creates the views and shows the loading dialog; initData uses
 * those views, fills them and dismisses the dialog. Back presses step through the web view's
 * history before falling through, and resume and pause are reported to Umeng analytics.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.text.TextUtils;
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

/**
 *活动页面详情
 */
public class TreatureActivity_Activity extends BaseActivity {

    private                              LinearLayout   titleBack;                                            // 标题栏返回按钮
    private                              TextView       titleName;                                            // 标题栏标题
    private                              BridgeWebView  webView;                                              // 活动详情webView
    private                              LoadingDialog  loadingDialog;                                        // 加载对话框
    private                              ProgressBar    progressBar;                                          // 加载进度条

    @Override
    protected void initView() {
        setContentView(R.layout.activity_treatureactivity);
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        webView = (BridgeWebView) findViewById(R.id.web_activity);
        titleBack.setOnClickListener(new TreatureCloseClickListener(this));      // 返回
        progressBar = (ProgressBar) findViewById(R.id.pb_find);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
        // This dialog is dismissed at the end of initData. loadUrl returns without waiting for the
        // page, so the dialog covers only this setup and not the page load.
        loadingDialog.show();
    }

    @Override
    protected void initData() {
        Intent thisIntent = getIntent();
        String pageTitle = thisIntent.getStringExtra("title");
        String webUrl = thisIntent.getStringExtra("webUrl");
        // The page loads only when both extras are non-empty. Otherwise the title keeps its layout
        // value and no URL is loaded, but the bridge handlers are still registered below.
        if (!TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(webUrl)) {
            titleName.setText(pageTitle);
            webView.loadUrl(webUrl);
        }
        webView.setProgressBar(progressBar);
        // Each string is the name page scripts use through the bridge to reach the paired handler,
        // and every handler receives this activity.
        webView.registerHandler("QbJsBridge_showOrder", new OpenShareBillBridgeHandler(this));
        webView.registerHandler("QbJsBridge_RobRecord", new OpenRecordBridgeHandler(this));
        webView.registerHandler("QbJsBridge_recharge", new RechargeOrLoginBridgeHandler(this));
        webView.registerHandler("QbJsBridge_RobTreasure", new OpenMainTabBridgeHandler(this));
        webView.registerHandler("QbJsBridge_goodsDetail", new OpenOrderDetailBridgeHandler(this));
        webView.registerHandler("QbJsBridge_WebLink", new OpenWebPageBridgeHandler(this));
        loadingDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the web view has history to return to; otherwise it goes to
        // the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&webView.canGoBack()) {
            // 接管按键
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking expects onResume and onPause to be reported in pairs from these
        // lifecycle methods.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 读取isfirstlogin标记(为true表示尚未登录)
     */
    final boolean registerFinishReceiver() {
        // The default of true means an absent flag counts as not logged in.
        return PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
    }


}
