/*
 * Shows one shared post in a WebView, with a like bar and a try button below it. initView reads
 * position, shareId, likenum, hasLike and neworderid from the launching Intent, registers a login
 * receiver and shows a progress dialog. initData then loads the detail page for shareId, closes
 * the dialog and styles the like bar from hasLike. The listeners all receive this activity, so
 * they work on its fields.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.callback.ShareBillResponse;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ShareBillDetailActivity extends BaseActivity {

    ImageView  likeIcon;
    LinearLayout likeLayout;
    TextView likeCountView, luckView;
    private LinearLayout titleBackLayout;
    private TextView titleText, tryButton;
    /**
     * Created in initView but never shown here; progressDialog is the one shown during setup.
     */
    LoadingDialog loadingDialog;
    private ShareBillResponse loader;
    private LoadingDialog progressDialog;
    private WebView webView;
    private int hasLike;
    private int page = 1;
    private int position = 0;
    int shareId = 0;
    /**
     * shareId, orderId, likeNum and hasLike come from the launching Intent, and each is -1 when
     * its extra is missing.
     */
    int orderId;
    int likeNum;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sharebill_detail);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");

        titleBackLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("");
        titleBackLayout.setOnClickListener(new ShareBillDetailCloseClickListener(this));

        webView = (WebView) findViewById(R.id.web_sharebill);
        likeLayout = (LinearLayout) findViewById(R.id.ll_support);
        likeCountView = (TextView) findViewById(R.id.tv_support_num);
        likeIcon = (ImageView) findViewById(R.id.iv_supprot);
        luckView = (TextView) findViewById(R.id.tv_support_xingyun);
        tryButton = (TextView) findViewById(R.id.btn_sharebill_try);
        Intent i = getIntent();
        // getIntExtra returns -1 for a missing key, so the default of 0 above is always replaced.
        position = i.getIntExtra("position", -1);
        shareId = i.getIntExtra("shareId", -1);
        likeNum = i.getIntExtra("likenum", -1);
        hasLike = i.getIntExtra("hasLike", -1);
        orderId = i.getIntExtra("neworderid", -1);
        // Paired with unregisterReceiver in onDestroy.
        registerResultReceiver();
        progressDialog = LoadingDialog.create(this);
        progressDialog.setMessage("");
        progressDialog.show();
    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new ShareBillDetailWebViewClient(this));
        // With a missing extra, shareId -1 goes into the request as is.
        webView.loadUrl("http://ios.1.shop.example/Share/Details?shareId=" + shareId);
        // loadUrl returns before the page has loaded, so the dialog closes as soon as loading
        // starts.
        progressDialog.dismiss();
        // 0 shows a gray, likeable bar; 1 shows a red bar whose tap only shows a toast. With -1
        // from a missing extra neither branch runs, and the bar keeps its layout look with no
        // listener.
        if (hasLike == 0) {
            likeCountView.setTextColor(getResources().getColor(R.color.gray));
            likeCountView.setText(""+likeNum);
            luckView.setTextColor(getResources().getColor(R.color.gray));
            likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.no_support));
            likeLayout.setOnClickListener(new DetailLikeClickListener(this));
        } else if (hasLike == 1) {
            likeCountView.setTextColor(getResources().getColor(R.color.commonRed));
            luckView.setTextColor(getResources().getColor(R.color.commonRed));
            likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.hassupport));
            likeCountView.setText(""+likeNum);
            likeLayout.setOnClickListener(new DetailAlreadyLikedToastListener(this));
        }
        tryButton.setOnClickListener(new DetailOrderClickListener(this));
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
     * Created with this activity and registered in registerResultReceiver.
     */
    private BroadcastReceiver loginReceiver = new DetailLoginReceiver(this);

    @Override
    public void registerResultReceiver() {
        IntentFilter filter = new IntentFilter();
        // Receives only LoginActivity.loginAction broadcasts.
        filter.addAction(LoginActivity.loginAction);
        registerReceiver(loginReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in initView.
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
