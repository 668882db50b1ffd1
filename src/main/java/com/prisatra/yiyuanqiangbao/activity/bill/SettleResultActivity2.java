/*
 * Shows the payment result as a web page inside a BridgeWebView. The URL is built from the
 * "out_trade_no" intent extra plus the stored token and user id. Two registered bridge handlers
 * let the page call back into the app, one for links and one for goods details.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 支付结果页面（网页），out_trade_no为支付单号
 */
public class SettleResultActivity2 extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private ProgressBar progressBar;
    private BridgeWebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab3_settleresult);
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("支付结果");
        progressBar = (ProgressBar) findViewById(R.id.pb_find);
        webView = (BridgeWebView) findViewById(R.id.webView);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Null when the starting intent lacks the extra; string concatenation then puts the text
        // "null" in the URL.
        String outTradeNo = getIntent().getStringExtra("out_trade_no");
        String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        // Without a stored login, the URL carries token null and userid -1.
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);

        // Values are concatenated without URL encoding, so they go out exactly as stored.
        webView.loadUrl("http://h5.shop.example/Pay/Result?token=" + token + "&userid=" + userId
                + "&out_trade_no=" + outTradeNo);
        // The web view drives this bar as the page loads.
        webView.setProgressBar(progressBar);

        //js调用java代码的桥梁
        webView.registerHandler("QbJsBridge_WebLink", new WebLinkHandler(this));
        webView.registerHandler("QbJsBridge_goodsDetail", new DetailJumpHandler(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired Umeng calls record time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
