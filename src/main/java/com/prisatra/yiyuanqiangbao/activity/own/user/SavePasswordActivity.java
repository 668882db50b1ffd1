/*
 * initView wires the views and builds the IdentifyResponse request object, and initData reads the
 * phone number and verification code from the starting Intent. The activity is itself the
 * DataCallback for the reply. On success it opens LoginActivity with the phone, the confirmed
 * password and directlogin set, broadcasts REGIST_SUCCESS_ACTION, and finishes.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.Identify;
import com.prisatra.yiyuanqiangbao.callback.IdentifyResponse;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 找回密码第二步：为验证过的手机号设置新密码，成功后用新密码直接登录
 */
public class SavePasswordActivity extends BaseActivity implements DataCallback<Identify> {

	/** 密码已保存，找回密码页面随之关闭 **/
	public static String REGIST_SUCCESS_ACTION = "registsuccess";

	private LinearLayout backLayout;
	private TextView titleText;
	EditText passwordInput;
	EditText confirmPasswordInput;
	private Button submitButton;
	/**
	 * Built once in initView with the application context rather than the activity.
	 */
	IdentifyResponse resetRequest;
	/**
	 * Both this and verifyCode come from the starting Intent in initData; either is null if its
	 * extra is missing.
	 */
	String mobile;
	String verifyCode;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_savepassword);
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleText.setText("设置新密码");
		passwordInput = (EditText) findViewById(R.id.et_savepassword_password);
		confirmPasswordInput = (EditText) findViewById(R.id.et_savepassword_confirm);
		submitButton = (Button) findViewById(R.id.btn_savepassword_submit);

		backLayout.setOnClickListener(new FinishClickListener(this));
		submitButton.setOnClickListener(new SubmitPasswordClickListener(this));
		resetRequest = new IdentifyResponse(YiYuanDuoBaoApplication.appContext);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		mobile = intent.getStringExtra("usermobile");
		verifyCode = intent.getStringExtra("verfnum");
	}

	@Override
	public void onSuccess(Identify result) {
		if (result.Result && result.Code == 1) {
			ToastUtil.show(getApplicationContext(), result.Message);
			Intent data = new Intent();
			data.putExtra("usermobile", mobile);
			// The password handed to login is read from the confirm field when the reply arrives.
			// Editing that field while the request runs changes what LoginActivity receives.
			data.putExtra("userpwd", confirmPasswordInput.getText().toString());
			data.putExtra("directlogin", true);
			data.setClass(this, LoginActivity.class);
			startActivity(data);
			// Sent after LoginActivity is started, so earlier screens listening for
			// REGIST_SUCCESS_ACTION can close themselves.
			sendBroadcast(new Intent(REGIST_SUCCESS_ACTION));
			finish();
		} else {
			ToastUtil.show(getApplicationContext(), result.Message);
		}
	}

	@Override
	public void onError(String errorMsg) {
		ToastUtil.show(getApplicationContext(), errorMsg);
	}
}
