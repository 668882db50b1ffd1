/*
 * Shows a prize notice whose description is stored by setPrizeDesc and written into the layout in
 * onCreate. Tapping the look button notifies an optional LookListener and then dismisses the
 * dialog.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

/**
 * 中奖信息提示框
 */
public class PrizeDialog2 extends Dialog implements android.view.View.OnClickListener{

	/** 中奖提示文本 */
	private String prizeDesc;
	/** 上下文 */
	private Context context;
	/** 中奖提示文本视图 */
	private TextView descText;
	/** 查看按钮 */
	private TextView lookButton;
	/** 按钮点击事件监听器 */
	private LookListener lookListener;

	
	/**
	 * 构造函数1
	 * @param context
	 */
	public PrizeDialog2(Context context) {
		super(context, R.style.customer_dialog);
		this.context = context;
	}

	/**
	 * 构造函数2
	 */
	public PrizeDialog2(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * 构造函数3
	 */
	protected PrizeDialog2(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}
	
	/**
	 * 当界面创建时，设定界面布局、查找视图、绑定监听器、填充内容
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prize);
		findViews();
		bindListeners();
		fillContent();
	}
	
	/**
	 * 查找视图
	 */
	private void findViews() {
		descText = (TextView) findViewById(R.id.tv_prize_desc);
		lookButton = (TextView) findViewById(R.id.btn_prize_look);
	}
	
	private void bindListeners() {
		lookButton.setOnClickListener(this);
	}
	
	/**
	 * 填充内容
	 */
	private void fillContent() {
		// A null description leaves the layout's default text.
		if (prizeDesc != null) {
			descText.setText(prizeDesc);
		}
	}
	
	/**
	 * 设置中奖提示文本
	 * @param text
	 */
	public void setPrizeDesc(String text) {
		// Calling this after the dialog has been created does not change the shown text, because
		// fillContent runs only from onCreate.
		this.prizeDesc = text;
	}

	/**
	 * 设置“查看”按钮点击事件监听器
	 * @param listener
	 */
	public void setLookListener(LookListener listener) {
		this.lookListener = listener;
	}
	
	/**
	 * 按钮点击事件监听器
	 */
	public interface LookListener {
		/**
		 * “查看”按钮点击响应
		 */
		public void onLook();

	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btn_prize_look:
				if (lookListener != null) {
					// The listener runs before dismiss, so it sees the dialog still showing; the
					// dialog closes even when no listener is set.
					lookListener.onLook();
				}
				this.dismiss();
				break;
		}
	}	
}
