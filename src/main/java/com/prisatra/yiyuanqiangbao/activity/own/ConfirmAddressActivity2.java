/*
 * Hosts the winning-record details page for one order in a bridge web view. initData reads the
 * order id from the intent and the token and user id from preferences, builds the page query from
 * them, and registers eight JavaScript bridge handlers that each receive this activity. When a
 * result arrives for REQUEST_CODE_SELECT_ADDRESS with RESULT_OK and data, the page is reloaded
 * with the returned address id.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.os.Bundle;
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

public class ConfirmAddressActivity2 extends BaseActivity {


    private int orderId;
    private String token;
    private int userId;

    /**
     * onActivityResult acts only on results tagged with this request code. The field is public and
     * static but not final, so an assignment anywhere changes which results match.
     */
    public static int REQUEST_CODE_SELECT_ADDRESS = 100;
    //上方标题栏
    private LinearLayout titleBack;
    private TextView titleText;
    private ProgressBar progressBar;
    //webview
    private BridgeWebView webView;
    private LoadingDialog dialog;

    private int unusedCounter;

    private final String TAG3 = "MainActivity";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab4_confirm_webview2);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("中奖记录");
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        titleBack.setOnClickListener(new ConfirmAddressBackListener(this));
        webView = (BridgeWebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.pb_find);
    }

    @Override
    protected void initData() {
        dialog = new LoadingDialog(this);
        dialog.setMessage("加载中");
        Intent intent = getIntent();
        // Missing extras and preferences fall back to -1 for the ids and null for the token, and
        // string concatenation then puts "null" and "-1" literally into the query.
        orderId = intent.getIntExtra("orderid",-1);
        token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext,"loginToken",null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext,"userId",-1);

        webView.loadUrl("http://h5.shop.example/Wining/Details?token="+token+"&userid="+userId+"&orderid="+orderId+"");
        webView.setProgressBar(progressBar);

        //js调用java代码的桥梁
        webView.registerHandler("QbJsBridge_SelectNewAddress", new ConfirmAddressSelectBridgeHandler(ConfirmAddressActivity2.this));
        webView.registerHandler("QbJsBridge_AddNewAddress",new ConfirmAddressAddBridgeHandler(ConfirmAddressActivity2.this));
        webView.registerHandler("QbJsBridge_showOrder", new ConfirmAddressShareBridgeHandler(ConfirmAddressActivity2.this));
        webView.registerHandler("QbJsBridge_RobRecord",new ConfirmAddressGrabRecordBridgeHandler(ConfirmAddressActivity2.this));
        webView.registerHandler("QbJsBridge_recharge",new ConfirmAddressRechargeBridgeHandler(this));
        webView.registerHandler("QbJsBridge_RobTreasure",new ConfirmAddressMainTabBridgeHandler(this));
        webView.registerHandler("QbJsBridge_goodsDetail",new ConfirmAddressTreatureDetailBridgeHandler(this));
        webView.registerHandler("QbJsBridge_WebLink",new ConfirmAddressWebLinkBridgeHandler(ConfirmAddressActivity2.this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //收到选择地址界面回传过来的消息
        if (REQUEST_CODE_SELECT_ADDRESS == requestCode && resultCode == RESULT_OK && data != null) {
            // The returned values arrive inside a nested bundle under "bundle2", not as direct
            // extras, and addressId is the value carried into the reloaded query.
            Bundle bundle = data.getBundleExtra("bundle2");
            String addressId = bundle.getString("addressId");
            String username = bundle.getString("username");
            String userMobile = bundle.getString("userMobile");
            String userAddress = bundle.getString("userAddress");
            //重新加载web路径
            webView.loadUrl("http://h5.shop.example/Wining/Details?token="+token+"&orderId="+orderId+"&addressId="+addressId);
        }
        super.onActivityResult(requestCode, resultCode, data);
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
     * Returns the stored isfirstlogin flag, defaulting to true when the key has never been
     * written.
     */
    final boolean registerFinishReceiver() {
        return PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
    }


}
