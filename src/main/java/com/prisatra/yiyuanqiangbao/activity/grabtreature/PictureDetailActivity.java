/*
 * Shows a goods item's picture-and-text detail page in a WebView. initView sets the layout, titles
 * the bar, wires the back button and a PictureWebViewClient, then loads a page whose gid query
 * value is the goodsId intent extra. onResume and onPause forward to MobclickAgent, so the
 * analytics session follows the activity lifecycle.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class PictureDetailActivity extends BaseActivity{
    LoadingDialog loadingDialog;
    private LinearLayout titleBack;
    private TextView titleName;
    private WebView webView;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_detail_picturedetail);
        //获取上文goodsid
        Intent intent = getIntent();
        // When the starting intent has no goodsId extra, -1 is used and goes into the query as
        // gid=-1.
        int goodsId = intent.getIntExtra("goodsId", -1);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中");
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        titleName.setText("图文详情");
        titleBack.setOnClickListener(new PictureCloseListener(this));
        webView = (WebView) findViewById(R.id.web_view);
        // Page-load callbacks go to PictureWebViewClient, which is handed this activity.
        webView.setWebViewClient(new PictureWebViewClient(this));
        webView.loadUrl("http://web.shop.example/goods/detailinfo?gid=" + goodsId);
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
