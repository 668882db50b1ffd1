package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class NotifyDetailActivity extends BaseActivity {

    LoadingDialog loadingDialog;
    private LinearLayout backLayout;
    private WebView webView;
    private TextView titleView;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_tab4_notifydetail);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleView = (TextView) findViewById(R.id.tv_title_name);
        titleView.setText("");
        backLayout.setOnClickListener(new NotifyDetailCloseListener(this));
        Intent intent = getIntent();
        int noticeId = intent.getIntExtra("noticeid", -1);
        int position = intent.getIntExtra("position", -1);
        setResult(RESULT_OK, intent);
        String userToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        webView = (WebView) findViewById(R.id.web_notify_detail);
        // A missing noticeid is sent as -1, and a missing token appears as the text null, since
        // Java string concatenation turns a null reference into that word.
        webView.loadUrl("https://web.shop.example" + "/Notice/Details?token=" + userToken + "&noticeId=" + noticeId);
        // JavaScript is turned on for the page, and NotifyDetailWebViewClient, which gets this
        // activity, handles its navigation.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new NotifyDetailWebViewClient(this));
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
