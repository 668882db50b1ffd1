/*
 * Shows a form for adding a bank card with account holder, bank name, card number and reserved
 * mobile number. initView binds the views and the back listener, and initData attaches the save
 * listener to the "完成" area. Both listeners are built with this activity as their only argument.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;

/**
 * 
 * 银行卡添加管理类
 * 
 * <p>
 * 管理银行卡添加的用户交互和数据
 * <p>
 *
 */
public class AddUserBankActivity extends BaseActivity {
	
	/**左侧返回部分**/
	private LinearLayout backLayout;
	/**标题**/
	private TextView titleText;
	/**右侧完成部分**/
	private LinearLayout extendLayout;
	/**右侧完成文本**/
	private TextView extendText;
	/**开户人输入框**/
	EditText bankUsernameInput;
	/**银行名称显示文本框**/
	TextView bankNameText;
	/**银行卡号输入框**/
	EditText bankNumberInput;
	/**银行名称区域**/
	private LinearLayout bankNameLayout;
	/**银行预留手机号码**/
	EditText bankMobileInput;
	
	/**
	 * UI初始化
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_own_addbank);
		
		backLayout = (LinearLayout)findViewById(R.id.ll_title_back);
		titleText = (TextView)findViewById(R.id.tv_title_name);
		titleText.setText("添加银行卡");
		
		extendLayout = (LinearLayout)findViewById(R.id.ll_extend);
		extendText = (TextView)findViewById(R.id.tv_extend);
		extendText.setText("完成");
		
		bankUsernameInput = (EditText)findViewById(R.id.et_bank_username);
		// The bank name is bound as a TextView even though its id uses the et_ prefix, so code
		// using it must treat it as display text, not an EditText.
		bankNameText = (TextView)findViewById(R.id.et_bank_name);
		bankNameLayout = (LinearLayout)findViewById(R.id.ll_bank_name);
		bankNumberInput = (EditText)findViewById(R.id.et_bank_number);
		bankMobileInput = (EditText)findViewById(R.id.et_bank_mobile);
		
		//返回点击监听器
		backLayout.setOnClickListener(new BankCloseClickListener(this));
	}
	
	/**
	 * 业务初始化
	 */
	@Override
	protected void initData() {
		// This relies on initView having run first, because extendLayout is assigned only there.
		extendLayout.setOnClickListener(new BankSaveClickListener(this));
	}
}
