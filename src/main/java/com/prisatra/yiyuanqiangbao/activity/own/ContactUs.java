/*
 * Shows the frequently-asked-questions page in a plain WebView with JavaScript enabled and a
 * ContactWebViewClient attached, and lets the back key step through the page history before
 * closing the screen.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ContactUs extends BaseActivity {

    LoadingDialog dialog;
    private LinearLayout titleBack;
    private TextView titleText;
    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_own_contactus);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("常见问题");
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);

        webView = (WebView) findViewById(R.id.wv_contactus);
        titleBack.setOnClickListener(new ContactUsBackListener(this));

        // The loading dialog gets its message here, and ContactWebViewClient, which receives this
        // activity, can reach it through the package-visible field.
        dialog = new LoadingDialog(ContactUs.this);
        dialog.setMessage("加载中");
    }

    @Override
    protected void initData() {
        webView.loadUrl("http://h5.shop.example/About/ContactUs");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The client is given this activity, so it can use the activity's package-visible fields
        // such as the dialog.
        webView.setWebViewClient(new ContactWebViewClient(this));
    }

    /*onKeyDown方法里，先判断按下的id和webview的canGoback的值，
    满足条件，让webview goBack，继续返回字符串页面；否则执行系统调用返回方法，结束activity。*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while the web view goes
        // back.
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
