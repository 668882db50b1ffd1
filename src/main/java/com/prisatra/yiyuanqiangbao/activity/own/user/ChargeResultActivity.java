/*
 * Shows the result of a top-up: the title bar hides its back area, and a line states how many
 * coins were gained, using the "chargeCount" extra. The bottom back button and the "完成" area each
 * get their own listener built with this activity.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;

/**
 * 
 * 充值结果显示Activity类
 * <p>
 * 管理充值结果的用户交互
 * <p>
 * 
 *
 */
public class ChargeResultActivity extends BaseActivity {
	/** 左侧返回位置 **/
	private LinearLayout backLayout;
	/** 中间标题位 **/
	private TextView titleText;
	/** 右侧操作区域 **/
	private LinearLayout extendLayout;
	/** 右侧操作区域文本 **/
	private TextView extendText;
	/**返回按钮**/
	private Button backButton;
	/**充值币数文本框**/
	private TextView chargeCountText;
	
	/**
	 * UI初始化
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_chargeresult);
		
		backLayout = (LinearLayout)findViewById(R.id.ll_title_back);
		// With the title back area hidden, this screen can be left only through the two buttons
		// wired below.
		backLayout.setVisibility(View.GONE);
		titleText = (TextView)findViewById(R.id.tv_title_name);
		titleText.setText("支付结果");
		extendLayout = (LinearLayout)findViewById(R.id.ll_extend);
		extendText = (TextView)findViewById(R.id.tv_extend);
		extendText.setText("完成");
		
		backButton = (Button)findViewById(R.id.btn_back);
		chargeCountText = (TextView)findViewById(R.id.tv_charge_count);
		
		//获取意图数据
		Intent intent = getIntent();
		String chargeCount = intent.getStringExtra("chargeCount");
		
		// For "50" the text reads "已获得50个抢宝币"; with no chargeCount extra it reads "已获得null个抢宝币",
		// because concatenation turns null into "null".
		chargeCountText.setText("已获得" + chargeCount + "个抢宝币");
		
		//返回按钮监听器
		backButton.setOnClickListener(new ChargeResultHomeListener(this));
		//完成按钮监听器
		extendLayout.setOnClickListener(new ChargeResultWxPayListener(this));
	}
}
