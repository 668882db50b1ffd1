/*
 * Runs the first step of password recovery, reusing the fast-register layout with its password row
 * hidden. The send button checks the phone number and posts it with a code callback. The "下一步"
 * button checks phone and code and posts both with a verify callback. initView also registers a
 * receiver for SavePasswordActivity's success broadcast, and initData creates the 60-second resend
 * timer and the request helper.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.callback.IdentifyResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 
 * 找回密码Activity业务逻辑类
 * <p>
 * 处理找回密码的用户交互
 * <p>
 *
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
	/**左侧返回区域**/
	private LinearLayout backLayout;
	/** 标题区域 **/
	private TextView titleText;
	/** 手机号输入框 **/
	private EditText phoneInput;
	/** 验证码输入框 **/
	private EditText identifyInput;
	/** 获取验证码按钮 **/
	private Button sendButton;
	/** 完成按钮 **/
	private Button completeButton;
	/** 重发验证码定时器 **/
	ResendTimer timer;
	/** 网络请求器 **/
	private IdentifyResponse requester;

	/** 手机号码 **/
	String phone;
	
	/** 验证码 **/
	String code;
	

	/** 输入密码的区域 **/
	private LinearLayout passwordLayout;

	/**
	 * UI初始化
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_fastregister);
		backLayout = (LinearLayout)findViewById(R.id.ll_title_back);
		titleText = (TextView)findViewById(R.id.tv_title_name);
		
		phoneInput = (EditText)findViewById(R.id.et_fastRegister_phone);
		identifyInput = (EditText)findViewById(R.id.et_fastRegister_identify);
		sendButton = (Button)findViewById(R.id.btn_fastRegister_send);
		passwordLayout = (LinearLayout)findViewById(R.id.ll_password);
		// The shared layout has a password row that this step does not use, so it is hidden.
		passwordLayout.setVisibility(View.GONE);
		completeButton = (Button)findViewById(R.id.btn_fastRegister_complete);
		completeButton.setText("下一步");
		
		titleText.setText("找回密码");
		
		backLayout.setOnClickListener(new FindPasswordCloseListener(this));
		
		sendButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		
		// passwordSavedReceiver is a field initializer and runs at construction, so it is non-null by
		// the time this is called.
		registerResultReceiver();
	}
	/**
	 * 业务数据初始化
	 */
	@Override
	protected void initData() {
		// 60000 ms total with 1000 ms ticks, so onTick updates the button label about once per
		// second for one minute.
		timer = new ResendTimer(60000, 1000);
		// Both click paths call requester, so clicks only work once initData has run; the request
		// helper uses the application context rather than this activity.
		requester = new IdentifyResponse(YiYuanDuoBaoApplication.appContext);
	}
	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		//验证码发送
		case R.id.btn_fastRegister_send:
			// The send button runs the phone checks and the code request in
			// registerFinishReceiver.
			registerFinishReceiver();
			break;
		//重置密码
		case R.id.btn_fastRegister_complete:
			resetPassword();
			break;
		}
	}
	/**
	 * 发送验证码
	 */
	private void registerFinishReceiver() {
		//获取手机号码
		phone = phoneInput.getText().toString().trim();
		//判断手机号码是否为空
		if(TextUtils.isEmpty(phone)) {
			ToastUtil.show(getApplicationContext(), "请先输入手机号");
		//判断手机号码是否合法
		} else if(!Pattern.compile("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$").matcher(phone).matches()) {
			ToastUtil.show(getApplicationContext(), "请输入有效手机号");
		} else {
			//发起请求
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phonenum", phone);
			requester.enqueueParams("https://new.api.example/api/user/UpdatePwd", params);
			requester.setListener(new FindPasswordCodeCallback(this));
			
		}
	}
	/**
	 * 重置密码
	 */
	private void resetPassword() {
		//获取手机号码
		phone = phoneInput.getText().toString().trim();
		//获取验证码
		code = identifyInput.getText().toString().trim();
		//判断手机号码是否为空
		if(TextUtils.isEmpty(phone)) {
			ToastUtil.show(getApplicationContext(), "请先输入手机号");
		//判断手机号码是否合法
		} else if(!Pattern.compile("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$").matcher(phone).matches()) {
			ToastUtil.show(getApplicationContext(), "请输入有效手机号");
		//判断验证码是否为空
		} else if(TextUtils.isEmpty(code)) {
			ToastUtil.show(getApplicationContext(), "请先输入验证码");
		} else {
			//发起请求
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phonenum", phone);
			params.put("verfnum", code);
			// Both steps post to the same UpdatePwd URL; only the params (phonenum alone, or
			// phonenum plus verfnum) and the listener class differ.
			requester.enqueueParams("https://new.api.example/api/user/UpdatePwd", params);
			requester.setListener(new FindPasswordVerifyCallback(this));
		}
	}
	
	/**
	 * The receiver is built with a reference to this activity, so broadcasts it handles can act on
	 * this screen.
	 */
	private BroadcastReceiver passwordSavedReceiver = new FindPasswordFinishReceiver(this);
	
	@Override
	public void registerResultReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only SavePasswordActivity.REGIST_SUCCESS_ACTION broadcasts reach passwordSavedReceiver.
		filter.addAction(SavePasswordActivity.REGIST_SUCCESS_ACTION);
		
		registerReceiver(passwordSavedReceiver, filter);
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
			// After the countdown ends the button becomes clickable again so a new code can be
			// requested.
			sendButton.setText("重获验证码");
			sendButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendButton.setClickable(false);
			// Clickability is switched off on every tick, and the label uses integer seconds, e.g.
			// 45300 ms remaining shows "45秒".
			sendButton.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
