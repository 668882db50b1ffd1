/*
 * Lets the user set a purchase count, with minus and plus buttons that never step it below 1 or
 * above maxValue, and reports clicks on cancel and confirm to an optional NumberInputListener.
 * setParams and setTitle only store values, which fillContent writes into the views in onCreate,
 * so both must be called before the dialog is first shown.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

/**
 * 购买份数输入提示框
 */
public class NumberInputDialog extends Dialog implements android.view.View.OnClickListener {

	/** 图片视图 */
	private ImageView imageView;
	/** 标题 */
	private String titleText;
	/** 最大值 */
	private int maxValue;
	/** 初始值 */
	private int initialValue;
	/** 上下文 */
	private Context context;
	/** 提示文本视图 */
	private TextView hintView;
	/** 标题文本视图 */
	private TextView titleView;
	/** 负号图标 */
	private Button subButton;
	/** 加号图标 */
	private Button addButton;
	/** 输入框 */
	private EditText numberInput;
	/** 取消按钮 */
	private Button cancelButton;
	/** 确认按钮 */
	private Button confirmButton;
	/** 数字输入监听器 */
	private NumberInputListener actionListener;

	public NumberInputDialog(Context context) {
		super(context, R.style.customer_dialog);
		this.context = context;
	}

	public NumberInputDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected NumberInputDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_number);
		findViews();
		bindListeners();
		fillContent();
	}

	/**
	 * 初始化View
	 */
	private void findViews() {

		titleView = (TextView) findViewById(R.id.title);
		subButton = (Button) findViewById(R.id.numSub);
		addButton = (Button) findViewById(R.id.numAdd);
		numberInput = (EditText) findViewById(R.id.edt);
		cancelButton = (Button) findViewById(R.id.btn_exit_dialog);
		confirmButton = (Button) findViewById(R.id.btn_confirm_dialog);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		subButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 填充
	 */
	private void fillContent() {
		if(titleText != null) {
			titleView.setText(titleText);
		}
		// An initial value of 0 counts as unset: the field keeps its layout text and no watcher is
		// attached. The watcher is added after setText, so the initial text does not reach it.
		if(initialValue != 0) {
			numberInput.setText(String.valueOf(initialValue));
			numberInput.addTextChangedListener(new ClearPing(this));
		}
	}

	/**
	 * 设置参数
	 * @param max 最大值
	 * @param initial 初始值
	 * @param v 后面的提示ui
	 */
	public void setParams(int max, int initial, TextView v) {
		// maxValue is read on every plus click, so a later call still changes the upper bound;
		// initial only matters before onCreate.
		this.maxValue = max;
		this.initialValue = initial;
		this.hintView = v;
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		this.titleText = title;
	}

	public void setListener(NumberInputListener listener) {
		this.actionListener = listener;
	}
	
	/**
	 * 数字输入监听器
	 */
	public interface NumberInputListener {

		public void onCancel();

		public void onConfirm();

		public void onAdd();

		public void onSubtract();
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_exit_dialog:
			if(actionListener != null) {
				actionListener.onCancel();
			}
			break;
		case R.id.btn_confirm_dialog:
			if(actionListener != null) {
				actionListener.onConfirm();
			}
			break;
		case R.id.numSub: {
			// Decrements only above 1: 2 becomes 1, and further taps change nothing and skip
			// onSubtract.
			int value = readNumber();
			if(value > 1) {
				numberInput.setText(String.valueOf(value - 1));
				if(actionListener != null) {
					actionListener.onSubtract();
				}
			}
			break;
		}
		case R.id.numAdd: {
			int value = readNumber();
			// With maxValue 5, a field showing 4 becomes 5; at 5 the tap changes nothing and onAdd
			// is skipped. If setParams was never called, maxValue is 0 and plus never acts.
			if(value < maxValue) {
				numberInput.setText(String.valueOf(value + 1));
				if(actionListener != null) {
					actionListener.onAdd();
				}
			}
			break;
		}
		}
	}

	private int readNumber() {
		try {
			// Empty or non-numeric text, or a number beyond the int range, reads as 0; minus then
			// does nothing, and plus writes 1 when maxValue is above 0.
			return Integer.parseInt(numberInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
