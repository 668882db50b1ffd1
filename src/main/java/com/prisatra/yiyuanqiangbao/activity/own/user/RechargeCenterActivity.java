/*
 * Lets the user pick a recharge amount and a payment channel, then runs the chosen channel's
 * payment flow against the shop server. Amount buttons and channel rows feed onClick, which keeps
 * selectedAmount, the two selection flags and the figure in luckText in step, and submitCharge
 * posts a charge-creation request whose listener object is given this activity. For WeChat Pay,
 * requestWxPrepay and startWxPay build and send a PayReq; for Alipay, requestAlipayConfig and
 * startAlipayPay build, sign and hand an order string to a background task. Setting payStarted
 * makes each later onResume ask the server for the charge status, and the broadcast receiver
 * registered in initView is unregistered in onDestroy.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.alipay.AlipayOrderBuilder;
import com.prisatra.yiyuanqiangbao.alipay.AlipaySigner;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.callback.AlipayConfigResponse;
import com.prisatra.yiyuanqiangbao.callback.ChargeInfoCallback;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.callback.WxpayConfigResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Acts as the click listener for the five amount buttons, both channel rows and the pay button;
 * the back row, the test text and the amount editor get separate listener objects constructed with
 * this activity.
 */
public class RechargeCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * startWxPay copies this value into currentPayCode before sending the WeChat request.
     */
    public static int PAY_CODE_DEFAULT = 100;
    public static int PAY_CODE_ALT = 101;
    public static String chargeSuccessAction = "chargesuccess";
    private static final int TYPE_ALIPAY = 1;
    private static final int TYPE_WXPAY = 2;
    private LinearLayout llTitleBack;
    private TextView tvTitleName;
    /**
     * Exactly one of these flags is true once initData has run; before that both are false and
     * submitCharge sends nothing.
     */
    private boolean isAlipaySelected = false;
    private boolean isWxpaySelected = false;
    Button btnCharge20;
    Button btnCharge50;
    Button btnCharge100;
    Button btnCharge200;
    Button btnCharge300;
    EditText amountEdit;
    TextView luckText;
    private LinearLayout llChargeByAlipay;
    private LinearLayout llChargeByWxpay;
    private ImageView ivChargeAlipay;
    private ImageView ivChargeWxpay;
    private Button btnChargeUnused;
    private TextView btnChargePay;
    /**
     * Sent as balance and total_fee; the preset buttons set it to 20, 50, 100, 200 or 300, and it
     * starts at 20 to match the button highlighted in initView.
     */
    int selectedAmount = 20;
    Handler handler = new RechargeAlipayHandler(this);
    private AlipayConfigResponse alipayConfigRequest;
    private WxpayConfigResponse wxpayConfigRequest;
    private IWXAPI wxApi;
    private ChargeInfoCallback chargeInfoRequest;
    /**
     * Private and only ever set to true in this class, so once a payment starts every later
     * onResume repeats the status check.
     */
    private boolean payStarted;
    /**
     * Passed to AlipayOrderBuilder as the notify address of every Alipay order.
     */
    private String notifyUrl = "http://api.shop.example/api/charge/AlipayChargeFinsh";
    /**
     * Signing key that signOrder passes to AlipaySigner.
     */
    String privateKey;
    LoadingDialog loadingDialog;
    /**
     * Sent as chargeid in the status check made by onResume.
     */
    int chargeId;
    /**
     * Static, so the value is shared by every instance and survives this activity.
     */
    public static int currentPayCode;
    /**
     * Built with this activity and registered for WXPayEntryActivity.ACTION_PAY_RESULT in
     * registerResultReceiver.
     */
    private BroadcastReceiver wxPayFinishReceiver = new RechargeWxPayFinishReceiver(this);

    @Override
    protected void initView() {
        // The layout must be set first; every findViewById below returns null without it.
        setContentView(R.layout.activity_tab4_charge);
        llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tvTitleName.setText("充值");
        llTitleBack.setOnClickListener(new RechargeCloseListener(this));


        btnCharge20 = (Button) findViewById(R.id.btn_charge_20);
        btnCharge50 = (Button) findViewById(R.id.btn_charge_50);
        btnCharge100 = (Button) findViewById(R.id.btn_charge_100);
        btnCharge200 = (Button) findViewById(R.id.btn_charge_200);
        btnCharge300 = (Button) findViewById(R.id.btn_charge_300);

        amountEdit = (EditText) findViewById(R.id.btn_charge_definity);
        luckText = (TextView) findViewById(R.id.tv_recharge_luck);
        llChargeByAlipay = (LinearLayout) findViewById(R.id.ll_chargeByAlipay);
        ivChargeAlipay = (ImageView) findViewById(R.id.iv_charge_alipay);
        ivChargeWxpay = (ImageView) findViewById(R.id.iv_charge_wxpay);
        llChargeByWxpay = (LinearLayout) findViewById(R.id.ll_chargeByWxpay);
        btnChargePay = (TextView) findViewById(R.id.btn_charge_pay);
        TextView tv_test = (TextView) findViewById(R.id.tv_test);
        tv_test.setOnClickListener(new RechargeOpenCenter2Listener(this));

        // Highlights the 20 button so the screen matches the initial selectedAmount of 20;
        // luckText is not filled until the first click.
        selectAmount(20);

        btnCharge20.setOnClickListener(this);
        btnCharge50.setOnClickListener(this);
        btnCharge100.setOnClickListener(this);
        btnCharge200.setOnClickListener(this);
        btnCharge300.setOnClickListener(this);
        llChargeByAlipay.setOnClickListener(this);
        llChargeByWxpay.setOnClickListener(this);
        btnChargePay.setOnClickListener(this);

        // Registration here is paired with unregisterReceiver in onDestroy.
        registerResultReceiver();
    }

    @Override
    protected void initData() {
        // Relies on initView having already assigned amountEdit and the channel icons.
        amountEdit.setOnEditorActionListener(new RechargeAmountEditorListener(this));
        selectAlipayByDefault();
    }

    /**
     * Same effect as selectAlipay: Alipay icon red, WeChat gray, Alipay flag set.
     */
    private void selectAlipayByDefault() {
        ivChargeAlipay.setImageDrawable(getResources().getDrawable(R.mipmap.selectred));
        ivChargeWxpay.setImageDrawable(getResources().getDrawable(R.mipmap.selectgray));
        isWxpaySelected = false;
        isAlipaySelected = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_charge_20:
                selectedAmount = 20;
                selectAmount(selectedAmount);
                break;
            case R.id.btn_charge_50:
                selectedAmount = 50;
                selectAmount(selectedAmount);
                break;
            case R.id.btn_charge_100:
                selectedAmount = 100;
                selectAmount(selectedAmount);
                break;
            case R.id.btn_charge_200:
                selectedAmount = 200;
                selectAmount(selectedAmount);
                break;
            case R.id.btn_charge_300:
                selectedAmount = 300;
                selectAmount(selectedAmount);
                break;
            case R.id.ll_chargeByAlipay:
                selectAlipay();
                break;
            case R.id.ll_chargeByWxpay:
                selectWxpay();
                break;
            case R.id.btn_charge_pay:
                submitCharge();
                break;
        }
        // Runs after every click, including channel rows and the pay button; the text is
        // selectedAmount times 0.04 as a double, e.g. 20 gives "0.8" and 300 gives "12.0".
        // startWxPay saves this text under the "luck" preference.
        luckText.setText(selectedAmount * 0.04 + "");
    }

    /**
     * Paints the matching preset red and the other four gray; a value outside the five presets
     * changes no styles.
     */
    private void selectAmount(int amount) {
        switch (amount) {
            case 20:
                btnCharge20.setTextColor(getResources().getColor(R.color.commonRed));
                btnCharge20.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_red));
                btnCharge50.setTextColor(getResources().getColor(R.color.black));
                btnCharge50.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge100.setTextColor(getResources().getColor(R.color.black));
                btnCharge100.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge200.setTextColor(getResources().getColor(R.color.black));
                btnCharge200.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge300.setTextColor(getResources().getColor(R.color.black));
                btnCharge300.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                break;
            case 50:
                btnCharge20.setTextColor(getResources().getColor(R.color.black));
                btnCharge20.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge50.setTextColor(getResources().getColor(R.color.commonRed));
                btnCharge50.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_red));
                btnCharge100.setTextColor(getResources().getColor(R.color.black));
                btnCharge100.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge200.setTextColor(getResources().getColor(R.color.black));
                btnCharge200.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge300.setTextColor(getResources().getColor(R.color.black));
                btnCharge300.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                break;
            case 100:
                btnCharge20.setTextColor(getResources().getColor(R.color.black));
                btnCharge20.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge50.setTextColor(getResources().getColor(R.color.black));
                btnCharge50.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge100.setTextColor(getResources().getColor(R.color.commonRed));
                btnCharge100.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_red));
                btnCharge200.setTextColor(getResources().getColor(R.color.black));
                btnCharge200.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge300.setTextColor(getResources().getColor(R.color.black));
                btnCharge300.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                break;
            case 200:
                btnCharge20.setTextColor(getResources().getColor(R.color.black));
                btnCharge20.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge50.setTextColor(getResources().getColor(R.color.black));
                btnCharge50.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge100.setTextColor(getResources().getColor(R.color.black));
                btnCharge100.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge200.setTextColor(getResources().getColor(R.color.commonRed));
                btnCharge200.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_red));
                btnCharge300.setTextColor(getResources().getColor(R.color.black));
                btnCharge300.setBackgroundResource(R.mipmap.anniu_white);
                break;
            case 300:
                btnCharge20.setTextColor(getResources().getColor(R.color.black));
                btnCharge20.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge50.setTextColor(getResources().getColor(R.color.black));
                btnCharge50.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge100.setTextColor(getResources().getColor(R.color.black));
                btnCharge100.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge200.setTextColor(getResources().getColor(R.color.black));
                btnCharge200.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
                btnCharge300.setTextColor(getResources().getColor(R.color.commonRed));
                btnCharge300.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_red));
                break;
        }
    }

    /**
     * Collects the login token and user id from preferences; with no login these are null and -1,
     * which is sent as "-1".
     */
    private void submitCharge() {
        HashMap<String, String> params = new HashMap();
        String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        params.put("token", token);
        params.put("userid", String.valueOf(userId));
        params.put("balance", "" + selectedAmount);
        // WeChat is checked first. Only this branch shows a loading dialog, kept in a field so it
        // outlives this call.
        if (isWxpaySelected) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("提交中");
            loadingDialog.show();
            // The WeChat branch sends type "80003" and the Alipay branch "80002"; both go to the
            // same AddNewChargePayment endpoint.
            params.put("type", "80003");
            requestWxChargeInfo(params);
        } else if (isAlipaySelected) {
            params.put("type", "80002");
            requestAlipayChargeInfo(params);
        }
    }

    /**
     * Posts the charge-creation request and attaches a listener that holds this activity and this
     * same params map, with token, userid, balance and type already in it.
     */
    private void requestWxChargeInfo(HashMap<String, String> params) {
        chargeInfoRequest = new ChargeInfoCallback(YiYuanDuoBaoApplication.appContext);
        chargeInfoRequest.enqueueParams("http://new.api.shop.example/api/charge/AddNewChargePayment", params);
        chargeInfoRequest.setListener(new RechargeChargeInfoCallback(this, params));
    }

    /**
     * Adds the order fields to the passed map, changing it in place, and posts it to the WeChat
     * unified-order endpoint. out_trade_no is the charge id and total_fee repeats selectedAmount,
     * so with 50 picked both balance and total_fee are "50".
     */
    final void requestWxPrepay(HashMap<String, String> params, String chargeId) {
        params.put("out_trade_no", String.valueOf(chargeId));
        params.put("total_fee", "" + selectedAmount);
        params.put("body", "1元抢宝充值");
        params.put("attach", "1元抢宝充值");

        wxpayConfigRequest = new WxpayConfigResponse(YiYuanDuoBaoApplication.appContext);
        wxpayConfigRequest.enqueueParams("http://new.api.shop.example/api/charge/WeiXinChargeUnifiedorder", params);
        wxpayConfigRequest.setListener(new RechargeWxPayConfigCallback(this));
    }

    /**
     * Builds the WeChat PayReq from the prepay values. "Sign=WXPay" is the fixed package value the
     * WeChat SDK uses for app payments; the app id is registered with the API before sendReq.
     */
    final void startWxPay(String appid, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        currentPayCode = PAY_CODE_DEFAULT;
        wxApi = WXAPIFactory.createWXAPI(this, appid, false);
        wxApi.registerApp(appid);
        PayReq payReq = new PayReq();
        payReq.appId = appid;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        // Stores the displayed luck figure before leaving the app, so it can be read after the
        // payment result comes back.
        PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck", luckText.getText().toString());
        wxApi.sendReq(payReq);
        // Set only after sendReq returns, so a failure thrown earlier leaves onResume's status
        // check off.
        payStarted = true;
    }

    /**
     * Same endpoint and params as the WeChat path; only the listener differs, so the Alipay steps
     * follow.
     */
    private void requestAlipayChargeInfo(HashMap<String, String> params) {
        chargeInfoRequest = new ChargeInfoCallback(YiYuanDuoBaoApplication.appContext);
        chargeInfoRequest.enqueueParams("http://new.api.shop.example/api/charge/AddNewChargePayment", params);
        chargeInfoRequest.setListener(new RechargeAlipayChargeCallback(this, params));
    }

    /**
     * Posts the params to the Alipay config endpoint; the charge id goes to the listener, not into
     * the map.
     */
    final void requestAlipayConfig(HashMap<String, String> params, String chargeId) {
        alipayConfigRequest = new AlipayConfigResponse(YiYuanDuoBaoApplication.appContext);
        alipayConfigRequest.enqueueParams("http://new.api.shop.example/api/config/GetAliPayConfig", params);
        alipayConfigRequest.setListener(new RechargeAlipayConfigCallback(this, chargeId));
    }

    /**
     * partner, seller, outTradeNo, totalFee and body must be non-null, otherwise a toast asks the
     * user to pay again and nothing is sent; subject is not checked.
     */
    final void startAlipayPay(String partner, String seller, String outTradeNo, String subject, String body, String totalFee) {
        if ((partner == null) || (seller == null) || (outTradeNo == null) || (totalFee == null) || (body == null)) {
            ToastUtil.show(this, "支付失败请重新支付");
            return;
        }
        String orderInfo = AlipayOrderBuilder.getInstance().buildOrderInfo(partner, seller, outTradeNo, subject, body, totalFee, notifyUrl);
        // The signature covers the unencoded order info; it is URL-encoded only afterwards for the
        // request string.
        String sign = signOrder(orderInfo);
        // Set before encoding and the thread start, so the next onResume checks status even if
        // this method returns early below.
        payStarted = true;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch does not run in
            // practice.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (sign == null) return;
        // The final request is orderInfo, then &sign="<encoded signature>", then the builder's
        // sign-type pair, all joined with "&".
        String info = orderInfo + "&sign=\"" + sign + "\"&" + AlipayOrderBuilder.getInstance().getSignType();

        // The Alipay SDK call blocks, so it runs off the UI thread
        RechargeAlipayPayTask aliPayRunnable = new RechargeAlipayPayTask(this, info);
        Thread payThread = new Thread(aliPayRunnable);
        payThread.start();
    }

    /**
     * Delegates to AlipaySigner with the privateKey field; the result goes straight back to
     * startAlipayPay.
     */
    private String signOrder(String orderInfo) {
        String sign = AlipaySigner.sign(orderInfo, privateKey);
        return sign;
    }

    private void selectAlipay() {
        ivChargeAlipay.setImageDrawable(getResources().getDrawable(R.mipmap.selectred));
        ivChargeWxpay.setImageDrawable(getResources().getDrawable(R.mipmap.selectgray));
        isWxpaySelected = false;
        isAlipaySelected = true;
    }

    /**
     * Mirror of selectAlipay: WeChat icon red, Alipay gray, and the flags swapped so submitCharge
     * takes the WeChat branch.
     */
    private void selectWxpay() {
        ivChargeWxpay.setImageDrawable(getResources().getDrawable(R.mipmap.selectred));
        ivChargeAlipay.setImageDrawable(getResources().getDrawable(R.mipmap.selectgray));
        isWxpaySelected = true;
        isAlipaySelected = false;
    }

    @Override
    public void registerResultReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WXPayEntryActivity.ACTION_PAY_RESULT);
        registerReceiver(wxPayFinishReceiver, filter);
    }

    @Override
    public void onResume() {
        // After returning from a payment app, ask the server for the charge status
        if (payStarted) {
            // Sends the same token and userid as submitCharge plus the chargeId field; the
            // listener is given this activity for the reply.
            CommonResponse request = new CommonResponse(YiYuanDuoBaoApplication.appContext);
            HashMap<String, String> params = new HashMap();
            String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
            int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
            params.put("token", token);
            params.put("userid", String.valueOf(userId));
            params.put("chargeid", "" + chargeId);
            request.enqueueParams("http://new.api.shop.example/api/charge/CheckChargeStatus", params);
            request.setListener(new RechargeBalanceCallback(this));
        }
        // The status request is already queued before the superclass resume and analytics run.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the analytics session paired with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView before the superclass tears the activity down.
        unregisterReceiver(wxPayFinishReceiver);
        super.onDestroy();
    }
}
