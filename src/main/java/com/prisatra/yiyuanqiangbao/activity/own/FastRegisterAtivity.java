/*
 * Runs phone-number registration as three requests to the same regist endpoint, told apart only by
 * the parameters they send. The send button posts the phone number alone. The complete button
 * posts the phone and the verification code. registerWithPassword posts the phone, the code, an
 * encoded password and an app type. Each step checks its input and shows a toast on failure before
 * queuing its request, and each hands the reply to its own callback object built on this activity.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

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
import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FastRegisterAtivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView titleText;
	private EditText phoneEdit, identifyEdit;
	private Button sendButton, completeButton;
	/**
	 * Counts 60 seconds in one-second ticks; it is created in initData, so it is null before that
	 * runs.
	 */
	SendCodeTimer timer;

	/**
	 * Listens for registSuccessAction; registered from initView and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new FastRegisterReceiver(this);

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_fastregister);

		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		phoneEdit = (EditText) findViewById(R.id.et_fastRegister_phone);
		sendButton = (Button) findViewById(R.id.btn_fastRegister_send);
		identifyEdit = (EditText) findViewById(R.id.et_fastRegister_identify);
		passwordEdit = (EditText) findViewById(R.id.et_fastRegister_password);
		completeButton = (Button) findViewById(R.id.btn_fastRegister_complete);

		backLayout.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);

		titleText.setText("");
		// onDestroy unregisters the receiver without checking, and Android throws if it was never
		// registered, so this call must run before the activity can be destroyed.
		registerResultReceiver();
	}

	@Override
	protected void initData() {
		timer = new SendCodeTimer(60000, 1000);
		// Shared by the send and submit steps; registerWithPassword replaces it with a fresh
		// instance.
		requester = new IdentifyResponse(YiYuanDuoBaoApplication.appContext);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_fastRegister_send:// 发送验证码
			registerFinishReceiver();
			break;

		case R.id.btn_fastRegister_complete:// 完成注册
			submitRegister();
			break;
		case R.id.ll_title_back:
			finish();
			break;
		}
	}

	/**
	 * Sends the verification-code request. It stores the trimmed phone in the phone field, stops
	 * with a toast if that is empty or fails the pattern, then queues a request that carries only
	 * phonenum.
	 */
	private void registerFinishReceiver() {
		phone = phoneEdit.getText().toString().trim();

		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(getApplicationContext(), "请先输入手机号");
			return;
		}

		Pattern p = Pattern.compile("");
		Matcher m = p.matcher(phone);
		if (!m.matches()) {
			ToastUtil.show(getApplicationContext(), "请输入有效手机号");
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phonenum", phone);

		requester.enqueueParams("https://api.shop.example/api/user/regist", params);
		// FastRegisterSendCodeCallback receives the reply to the code request.
		requester.setListener(new FastRegisterSendCodeCallback(this));
	}

	/**
	 * Checks the phone, then the pattern, then the code, then the password, stopping at the first
	 * failure with a toast. The password is only checked for presence here; this request sends
	 * just phonenum and verfnum.
	 */
	private void submitRegister() {
		phone = phoneEdit.getText().toString().trim();
		// phone and identify are kept in fields because registerWithPassword reads them later, so
		// that method relies on this one having run first.
		identify = identifyEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(getApplicationContext(), "请先输入手机号");
			return;
		}

		Pattern p = Pattern.compile("");
		Matcher m = p.matcher(phone);
		if (!m.matches()) {
			ToastUtil.show(getApplicationContext(), "请输入有效手机号");
			return;
		}

		if (TextUtils.isEmpty(identify)) {
			ToastUtil.show(getApplicationContext(), "");
			return;
		}

		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(getApplicationContext(), "");
			return;
		}

		HashMap<String, String> paramsphone = new HashMap<String, String>();
		paramsphone.put("phonenum", phone);
		paramsphone.put("verfnum", identify);

		requester.enqueueParams("https://api.shop.example/api/user/regist", paramsphone);
		requester.setListener(new FastRegisterVerifyCallback(this));
	}

	String phone;// 手机号码
	private String identify;// 验证码
	private String password;// 密码
	private IdentifyResponse requester;
	EditText passwordEdit;

	// 正式注册
	final void registerWithPassword() {
		requester = new IdentifyResponse(YiYuanDuoBaoApplication.appContext);
		Map<String, String> map = new HashMap<String, String>();
		map.put("phonenum", phone);
		map.put("verfnum", identify);
		map.put("userpwd",
				AliasUtil.encode(passwordEdit.getText().toString()));
		map.put("AppType", "3");

		requester.enqueueParams("https://api.shop.example/api/user/regist", map);
		requester.setListener(new FastRegisterCallback(this));
	}

	/**
	 * Drives the send-button countdown: the button cannot be clicked during ticks and shows the
	 * whole seconds left.
	 */
	class SendCodeTimer extends CountDownTimer {

		public SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends the button becomes clickable again, so a new code can be
			// requested.
			sendButton.setText("");
			sendButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendButton.setClickable(false);
			// Integer division drops the fraction: 59400 ms shows 59, and 999 ms would show 0.
			sendButton.setText(millisUntilFinished / 1000 + "");
		}
	}

	/**
	 * The action string the receiver filters on; it is a public static field that other classes
	 * can read.
	 */
	public static String registSuccessAction = "registsuccess";// 注册成功

	@Override
	public void registerResultReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(registSuccessAction);
		registerReceiver(receiver, filter);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
