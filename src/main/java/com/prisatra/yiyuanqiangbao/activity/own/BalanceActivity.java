/*
 * Shows the account balance passed in by the launching intent and keeps it current. Results from a
 * started activity carry a new balance, and a broadcast receiver listens for charge-success and
 * payment-result actions. The receiver is registered from initData and unregistered in onDestroy.
 * A tap on the recharge row goes to BalanceRechargeClickListener.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.user.RechargeCenterActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

public class BalanceActivity extends BaseActivity{

    private LinearLayout titleBack;
    private TextView titleText;
    private RelativeLayout rechargeLayout;
    TextView balanceText;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab4_balance);

        rechargeLayout = (RelativeLayout) findViewById(R.id.rl_user_recharge);
        balanceText = (TextView) findViewById(R.id.tv_userBalance);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("账户余额");
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        titleBack.setOnClickListener(new BalanceBackListener(this));

        rechargeLayout.setOnClickListener(new BalanceRechargeClickListener(BalanceActivity.this));
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        String balancecount = i.getStringExtra("balanceCount");
        // The balance arrives already formatted as a string under the "balanceCount" extra.
        balanceText.setText(balancecount);
        registerResultReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result, whatever the request code, replaces the shown balance with the
        // "balance" string from its extras.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle bundle = data.getExtras();
                String balance = bundle.getString("balance");
                balanceText.setText(balance);
        }
    }

    /**
     * 注册广播监听事件
     */
    @Override
    public void registerResultReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RechargeCenterActivity.chargeSuccessAction);
        filter.addAction(WXPayEntryActivity.ACTION_PAY_RESULT);
        // Listening on both actions lets a recharge finished from either RechargeCenterActivity or
        // WXPayEntryActivity reach this screen's receiver.
        registerReceiver(balanceReceiver, filter);
    }

    /**
     * Created with the other fields at construction, so it already exists when initData registers
     * it.
     */
    private BroadcastReceiver balanceReceiver = new BalanceUpdateReceiver(this);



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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must stay paired with the registration in initData; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(balanceReceiver);
    }

}
