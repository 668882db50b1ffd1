/*
 * Checkout screen that sends two requests on start: the cart list, whose Count values give the
 * total shown, and the pay types, shown through PayTypeAdapter and PayTypeHolder. The selected pay
 * type lives in payType, set by the adapter's constructor and read when paying. Paying branches on
 * that type. The Alipay type first fetches merchant config and later signs an order with
 * alipayPrivateKey in startAlipayPay. Any other type posts the settle request. Helper callbacks in
 * this package report back through the package-visible fields.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.alipay.AlipayOrderBuilder;
import com.prisatra.yiyuanqiangbao.alipay.AlipaySigner;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.BillTreature;
import com.prisatra.yiyuanqiangbao.bean.PayType;
import com.prisatra.yiyuanqiangbao.callback.AlipayConfigResponse;
import com.prisatra.yiyuanqiangbao.callback.BillTreatureCallback;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 结算页面：显示清单合计，选择支付方式后支付（余额支付或支付宝）
 */
public class SettleActivity extends BaseActivity implements DataCallback<BillTreature> {

    /** 支付宝支付方式的编号（与充值相同） **/
    private static final int PAY_TYPE_ALIPAY = 80002;

    private LinearLayout backLayout;
    private TextView titleText;
    private TextView totalText;
    private Button payButton;
    /**
     * Package-visible, like several fields below, so the helper callbacks in this package can read
     * and fill them.
     */
    ListView payTypeList;
    ArrayList<PayType.Data.PayTypeList> payTypes = new ArrayList<PayType.Data.PayTypeList>();
    /** 当前选中的支付方式及其选中图标 **/
    int payType;
    /**
     * Icon of the row currently drawn as selected; set by PayTypeHolder.bindData.
     */
    ImageView selectedIcon;
    /** 支付单号（结算成功后由服务器给出）与金额（抢宝币） **/
    int paymentId;
    /**
     * Sum of item Counts from the cart list, in 抢宝币; stays 0 until the list arrives.
     */
    int totalAmount;
    /** 支付宝商户配置 **/
    String payOrderNo;
    /**
     * Signing key read by startAlipayPay; it must be set before that call.
     */
    String alipayPrivateKey;
    String extraInfo;
    /** 支付未成功时为-2 **/
    int resumeState;
    Handler payResultHandler = new PayResultHandler(this);
    private String token;
    private int userId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab3_settle);
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("结算");
        totalText = (TextView) findViewById(R.id.tv_settle_total);
        payTypeList = (ListView) findViewById(R.id.lv_settle_paytype);
        payButton = (Button) findViewById(R.id.btn_settle_pay);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The click listener gets this activity so it can reach the payment fields and methods.
        payButton.setOnClickListener(new PayClickListener(this));
    }

    @Override
    protected void initData() {
        // Missing prefs give a null token and a userId of -1; both are sent as they are.
        token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);

        // 清单合计
        HashMap<String, String> cartParams = new HashMap<String, String>();
        // The cart request sends the id under "userId", while userParams uses "userid" for the
        // other requests.
        cartParams.put("token", token);
        cartParams.put("userId", String.valueOf(userId));
        BillTreatureCallback cartRequest = new BillTreatureCallback(YiYuanDuoBaoApplication.appContext);
        cartRequest.enqueueParams("https://api.shop.example/api/cart/GetCartList", cartParams);
        cartRequest.setListener(this);

        // 支付方式列表
        com.prisatra.yiyuanqiangbao.callback.PayTypeCallback payTypeRequest =
                new com.prisatra.yiyuanqiangbao.callback.PayTypeCallback(YiYuanDuoBaoApplication.appContext);
        // The request class is written with its full name because the listener class
        // PayTypeCallback in this package has the same simple name.
        payTypeRequest.enqueueParams("https://api.shop.example/api/cart/GetPayTypes", userParams());
        payTypeRequest.setListener(new PayTypeCallback(this));
    }

    /**
     * Builds a new map on each call, so callers such as registerFinishReceiver can add keys
     * without affecting other requests.
     */
    private HashMap<String, String> userParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userid", String.valueOf(userId));
        return params;
    }

    /**
     * 清单已取得：合计为各商品的购买数量之和
     */
    @Override
    public void onSuccess(BillTreature result) {
        // On a failed or data-less response the total text is left unchanged. Example: two items
        // with Count 1 and 4 show "共2件商品，合计：5抢宝币".
        if (result.Result && result.Code == 1 && result.Data != null) {
            totalAmount = 0;
            for (int i = 0; i < result.Data.size(); i++) {
                totalAmount += result.Data.get(i).Count;
            }
            totalText.setText("共" + result.Data.size() + "件商品，合计：" + totalAmount + "抢宝币");
        }
    }

    @Override
    public void onError(String error) {
        // Errors from the cart request only show a toast; the total keeps its last value.
        ToastUtil.show(getApplicationContext(), error);
    }

    /**
     * 支付：支付宝先取商户配置，其他方式由服务器结算
     */
    void registerFinishReceiver() {
        HashMap<String, String> params = userParams();
        // Only the Alipay id (80002) fetches merchant config; every other id goes to the settle
        // request with the id under "paytype".
        if (payType == PAY_TYPE_ALIPAY) {
            AlipayConfigResponse configRequest = new AlipayConfigResponse(YiYuanDuoBaoApplication.appContext);
            configRequest.enqueueParams("http://new.api.shop.example/api/config/GetAliPayConfig", params);
            configRequest.setListener(new AlipayConfigCallback(this));
        } else {
            params.put("paytype", String.valueOf(payType));
            CommonResponse settleRequest = new CommonResponse(YiYuanDuoBaoApplication.appContext);
            settleRequest.enqueueParams("https://api.shop.example/api/cart/Settle", params);
            settleRequest.setListener(new PayOrderCallback(this));
        }
    }

    /**
     * 用服务器下发的私钥签名订单，再在子线程调起支付宝
     */
    final void startAlipayPay(String subject, String body, String totalFee, String outTradeNo,
                              String partner, String seller, String notifyUrl) {
        // Field order and quoting come from AlipayOrderBuilder; the signature covers exactly this
        // orderInfo string.
        String orderInfo = AlipayOrderBuilder.getInstance().buildOrderInfo(partner, seller,
                outTradeNo, subject, body, totalFee, notifyUrl);
        String sign = AlipaySigner.sign(orderInfo, alipayPrivateKey);
        // A null signature stops here with a retry toast, before any payment starts.
        if (sign == null) {
            ToastUtil.show(this, "支付失败请重新支付");
            return;
        }
        try {
            // The signature is URL-encoded because it is embedded in a query-style string; if
            // UTF-8 were unsupported, the raw signature would be used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Final string: orderInfo, then sign="<encoded signature>", then the builder's sign type,
        // joined by '&'.
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayOrderBuilder.getInstance().getSignType();
        // Runs on a new thread so this method returns at once.
        new Thread(new AlipayPayTask(this, payInfo)).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics needs onResume and onPause paired on each screen to measure time spent
        // on it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    class PayTypeAdapter extends BaseListAdapter<PayType.Data.PayTypeList> {

        /** 默认选中IsDefault的支付方式，没有时选第一个 **/
        public PayTypeAdapter(ArrayList<PayType.Data.PayTypeList> list) {
            super(list);
            for (PayType.Data.PayTypeList item : list) {
                if (item.IsDefault == 1) {
                    payType = item.Id;
                }
            }
            if (payType == 0 && list.size() > 0) {
                payType = list.get(0).Id;
            }
        }

        @Override
        public BaseViewHolder<PayType.Data.PayTypeList> createViewHolder(int position) {
            // A new holder per call; BaseListAdapter decides when to call it.
            return new PayTypeHolder();
        }
    }

    class PayTypeHolder extends BaseViewHolder<PayType.Data.PayTypeList> {

        private TextView nameText;
        private ImageView selectIcon;

        @Override
        public View createView() {
            View v = View.inflate(SettleActivity.this, R.layout.item_tab3_paytype, null);
            nameText = (TextView) v.findViewById(R.id.tv_paytype_name);
            selectIcon = (ImageView) v.findViewById(R.id.iv_paytype_select);
            return v;
        }

        @Override
        public void bindData(PayType.Data.PayTypeList data) {
            nameText.setText(data.PayTypeName);
            // The row whose Id equals payType gets the red icon and is remembered in selectedIcon;
            // every other row gets the gray one.
            if (data.Id == payType) {
                selectIcon.setImageResource(R.mipmap.selectred);
                selectedIcon = selectIcon;
            } else {
                selectIcon.setImageResource(R.mipmap.selectgray);
            }
        }
    }
}
