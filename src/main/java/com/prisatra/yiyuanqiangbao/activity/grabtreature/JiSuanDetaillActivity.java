/*
 * Shows the calculation details for one order in a WebView, loading a page built from the orderId
 * extra with JavaScript on, and returns when the title bar's back button is pressed.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class JiSuanDetaillActivity extends BaseActivity{
    private WebView detailWebView;
    private LinearLayout backButton;
    private TextView titleText;
    LoadingDialog loadingDialog;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_detail_jisuan);
        // 初始化控件
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中");

        backButton = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("计算详情");
        // 事件监听
        backButton.setOnClickListener(new CloseClickListener(this));

        // A missing extra gives -1, which is still placed in the page query.
        int orderId = getIntent().getIntExtra("orderId", -1);
        LogUtil.log("test---", orderId + "");
        detailWebView = (WebView) findViewById(R.id.web_jisuanDetail);
        detailWebView.loadUrl("http://ios.shop.example/order/CalcDetail?orderid=" + orderId);
        detailWebView.getSettings().setJavaScriptEnabled(true);
        // The client gets this activity, so page-load events can act on its views.
        detailWebView.setWebViewClient(new JiSuanDetailWebViewClient(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 参数为Context参数
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 参数为Context参数
        MobclickAgent.onPause(this);
    }


}
