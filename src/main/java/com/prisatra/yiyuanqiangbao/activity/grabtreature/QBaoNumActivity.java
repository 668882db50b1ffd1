/*
 * Shows the treasure-grab numbers of one order. initView binds the title bar and four text fields.
 * initData fills the goods name, count and number from the intent extras, then posts the token,
 * user id and order id to the server. The request object is the callback-package QBaoNumCallback
 * built on the application context. Its result goes to the same-package QBaoNumCallback listener,
 * which is given this activity. qBaoNumText is the one field this class does not fill, and it is
 * package-private.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class QBaoNumActivity extends BaseActivity {
    private LinearLayout titleBack;
    private TextView titleName;
    private TextView numText;
    private TextView countText;
    private TextView goodsNameText;
    TextView qBaoNumText;
    private com.prisatra.yiyuanqiangbao.callback.QBaoNumCallback qbaoNumRequest;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_detail_qbaonum);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        titleName.setText("抢宝号码");
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        // The back button gets a FinishOnClickListener bound to this activity.
        titleBack.setOnClickListener(new FinishOnClickListener(QBaoNumActivity.this));

        numText = (TextView) findViewById(R.id.tv_detail_num);
        goodsNameText = (TextView) findViewById(R.id.tv_detail_goodsName);
        countText = (TextView) findViewById(R.id.tv_detail_count);
        qBaoNumText = (TextView) findViewById(R.id.tv_detail_qBaoNum);


    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to -1. Count and number then display as "-1", and the request
        // carries orderid -1.
        int orderid = intent.getIntExtra("orderid", -1);
        String goodsName = intent.getStringExtra("goodsName");
        int number = intent.getIntExtra("number",-1);
        int count = intent.getIntExtra("count", -1);
        goodsNameText.setText(goodsName);
        countText.setText(String.valueOf(count));
        numText.setText(String.valueOf(number));

        // Two classes share the simple name QBaoNumCallback. The fully qualified one here sends
        // the request; the same-package one passed to setListener below receives its result.
        qbaoNumRequest = new com.prisatra.yiyuanqiangbao.callback.QBaoNumCallback(YiYuanDuoBaoApplication.appContext);
        HashMap<String, String> map = new HashMap<String, String>();
        // With no saved login, token is null and userId is -1. Both still go into the parameters:
        // the null as is, and the id as the text "-1".
        String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        map.put("token", token);
        map.put("userid", String.valueOf(userId));
        map.put("orderid", ""+orderid);
        qbaoNumRequest.enqueueParams("http://api.shop.example/api/order/GetUserQbaoNum", map);
        // The listener is attached only after enqueueParams has queued the request.
        qbaoNumRequest.setListener(new QBaoNumCallback(QBaoNumActivity.this));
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
