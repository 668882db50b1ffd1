/*
 * Screen that shows the mobile number handed over by the previous screen and takes a password.
 * When the "isfind" extra is true, the button text changes and the flag is passed to
 * RegistSubmitListener. As the DataCallback<Identify>, a success with Result true and Code 1 opens
 * LoginActivity with the mobile, the typed password and "directlogin", sends the
 * REGIST_SUCCESS_ACTION broadcast and finishes. Any other answer, or an error, only shows a toast
 * with the message.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.Identify;
import com.prisatra.yiyuanqiangbao.callback.IdentifyResponse;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

public class RegistActivity extends BaseActivity implements
		DataCallback<Identify> {

	private EditText phoneInput;
	EditText passwordInput;
	private Button submitButton;
	private LinearLayout backButton;
	private TextView titleText;
	/**
	 * Built in initView with the application context rather than the activity.
	 */
	IdentifyResponse registerApi;
	/**
	 * Read from the "usermobile" extra; null if absent.
	 */
	String mobile;
	/**
	 * Read from the "verfnum" extra; null if absent.
	 */
	String verifyCode;

	/**
	 * Action of the broadcast sent after a successful registration; receivers must register for
	 * this exact string.
	 */
	public static String REGIST_SUCCESS_ACTION = "registsuccess";

	@Override
	public void initView() {
		// load register view
		setContentView(R.layout.activity_regist);
		backButton = (LinearLayout) findViewById(R.id.ll_title_back);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		phoneInput = (EditText) findViewById(R.id.et_regist_phone);
		passwordInput = (EditText) findViewById(R.id.et_regist_password);
		submitButton = (Button) findViewById(R.id.btn_regist);
		backButton.setOnClickListener(new RegistBackListener(this));
		registerApi = new IdentifyResponse(YiYuanDuoBaoApplication.appContext);
	}

	@Override
	public void initData() {
		// set up view components
		titleText.setText("快速注册");
		Intent intent = getIntent();
		mobile = intent.getStringExtra("usermobile");
		verifyCode = intent.getStringExtra("verfnum");
		// False when the extra is missing, so the button keeps its layout text.
		boolean findIntent = intent.getBooleanExtra("isfind", false);

		if (findIntent) {
			submitButton.setText("保存");
		}
		// A null mobile leaves the field empty.
		phoneInput.setText(mobile);

		submitButton.setOnClickListener(new RegistSubmitListener(this,
				findIntent));
	}

	@Override
	public void onSuccess(Identify result) {
		// Both conditions are needed; Result true with any Code other than 1 only shows the
		// message.
		if (result.Result && result.Code == 1) {
			ToastUtil.show(getApplicationContext(), result.Message);
			Intent data = new Intent(); // 创建Intent，用于传递数据
			data.putExtra("usermobile", mobile);
			// Read when the response arrives, so it carries whatever the field holds at that
			// moment.
			data.putExtra("userpwd", passwordInput.getText().toString());
			data.putExtra("directlogin", true);
			data.setClass(RegistActivity.this, LoginActivity.class);
			startActivity(data);
			// 发送广播
			sendBroadcast(new Intent(REGIST_SUCCESS_ACTION));
			RegistActivity.this.finish();// 关闭Activity
		} else {
			ToastUtil.show(getApplicationContext(), result.Message);
		}
	}

	@Override
	public void onError(String errorMsg) {
		// Shows the error text as it was passed in.
		ToastUtil.show(getApplicationContext(), errorMsg);
	}
}
