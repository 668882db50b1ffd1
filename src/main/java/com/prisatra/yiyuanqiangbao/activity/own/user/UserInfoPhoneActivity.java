/*
 * Binds a phone number to the logged-in user. The send-code and bind buttons both post to the same
 * BindPhone URL with the token and user id from PrefsUtil; send adds only phonenum, while bind
 * adds phonenum and verfnum. Each request gets its own callback object, SendCodeCallback or
 * BindPhoneCallback. This class creates the 60-second ResendTimer in initData and cancels it in
 * onDestroy; the timer's ticks lock the send button.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.callback.RegistCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 绑定手机号页面：发送验证码，验证后绑定
 */
public class UserInfoPhoneActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText;
    private EditText phoneInput;
    private EditText codeInput;
    private Button sendButton;
    private Button bindButton;
    /** 重发验证码定时器 **/
    CountDownTimer countDownTimer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab4_userinfo_phone);
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("绑定手机");
        phoneInput = (EditText) findViewById(R.id.et_userphone_phone);
        codeInput = (EditText) findViewById(R.id.et_userphone_code);
        sendButton = (Button) findViewById(R.id.btn_userphone_send);
        bindButton = (Button) findViewById(R.id.btn_userphone_bind);

        backLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs 60000 ms in total with 1000 ms ticks. The label is millisUntilFinished / 1000
        // truncated, so 58400 ms left shows 58秒.
        countDownTimer = new ResendTimer(60000, 1000);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three buttons, chosen by view id; any other id is ignored.
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.btn_userphone_send:
                sendCode();
                break;
            case R.id.btn_userphone_bind:
                bindPhone();
                break;
        }
    }

    /**
     * 发送验证码：只带手机号
     */
    private void sendCode() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getApplicationContext(), "请先输入手机号");
            return;
        }
        HashMap<String, String> params = userParams();
        params.put("phonenum", phone);
        RegistCallback request = new RegistCallback(YiYuanDuoBaoApplication.appContext);
        // The only difference from bindPhone's request is the missing verfnum.
        request.enqueueParams("http://api.shop.example/api/user/BindPhone", params);
        request.setListener(new SendCodeCallback(this));
    }

    /**
     * 绑定：手机号加验证码
     */
    private void bindPhone() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getApplicationContext(), "请先输入手机号");
            return;
        }
        // The phone is checked first, so with both fields empty only the phone message shows.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getApplicationContext(), "请先输入验证码");
            return;
        }
        HashMap<String, String> params = userParams();
        params.put("phonenum", phone);
        params.put("verfnum", code);
        RegistCallback request = new RegistCallback(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://api.shop.example/api/user/BindPhone", params);
        request.setListener(new BindPhoneCallback(this));
    }

    private HashMap<String, String> userParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // A missing token is put as null, and a missing user id becomes the string "-1".
        params.put("token", PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null));
        params.put("userid", String.valueOf(PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1)));
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks from touching sendButton after the
        // screen is gone. countDownTimer is set in initData, so that must have run first.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 重发验证码计时器
     */
    class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendButton.setText("重获验证码");
            sendButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick keeps the button unclickable, so starting the timer is enough to block
            // resending until onFinish restores it.
            sendButton.setClickable(false);
            sendButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
