/*
 * Builds the purchase popup from an inflated layout. The cancel control dismisses it through
 * JoinPopupCancelListener. Every other control, including the count field, reports clicks to the
 * single listener passed in, which must tell them apart by view id. Touches released above the
 * inner panel close it through JoinPopupTouchListener.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

public class JoinPopupWindow extends PopupWindow {

	/** 弹出窗口内容视图 */
	public View contentView;

	/** 取消按钮 */
	private final LinearLayout cancelButton;

	/** 减小值按钮 */
	private final LinearLayout reduceButton;
	
	/** 增加值按钮 */
	private final LinearLayout plusButton;

	/** 立即参与按钮 */
	private final TextView immediateJoinButton;

	/** 实际购买份数输入框 */
	private final EditText numberInput;

	/** 购买1份按钮 */
	private final TextView join1Button;

	/** 购买2份按钮 */
	private final TextView join2Button;

	/** 购买3份按钮 */
	private final TextView join3Button;
	
	/** 购买全部需要的份数按钮 */
	private final TextView joinAllButton;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param listener
	 *            按钮点击处理器
	 */
	public JoinPopupWindow(Activity context, android.view.View.OnClickListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with no parent drops the root's XML layout params, so the width and height set
		// below decide the popup's size.
		contentView = inflater.inflate(R.layout.treaturedetail_joinpopup, null);

		cancelButton = (LinearLayout) contentView
				.findViewById(R.id.iv_join_cancle);
		reduceButton = (LinearLayout) contentView.findViewById(R.id.iv_detail_reduce);
		plusButton = (LinearLayout) contentView.findViewById(R.id.iv_detail_plus);
		immediateJoinButton = (TextView) contentView
				.findViewById(R.id.btn_popup_immediateJoin);
		numberInput = (EditText) contentView.findViewById(R.id.tv_join_num);
		// Caps the count field at 10 characters and replaces any filters the layout gave it.
		numberInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
		join1Button = (TextView) contentView.findViewById(R.id.btn_join_1);
		join2Button = (TextView) contentView.findViewById(R.id.btn_join_2);
		join3Button = (TextView) contentView.findViewById(R.id.btn_join_3);
		joinAllButton = (TextView) contentView.findViewById(R.id.tv_join_all);

		cancelButton.setOnClickListener(new JoinPopupCancelListener(this));
		immediateJoinButton.setOnClickListener(listener);
		reduceButton.setOnClickListener(listener);
		join1Button.setOnClickListener(listener);
		numberInput.setOnClickListener(listener);
		join2Button.setOnClickListener(listener);
		join3Button.setOnClickListener(listener);
		joinAllButton.setOnClickListener(listener);
		plusButton.setOnClickListener(listener);

		// 设置弹出窗口大小
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus lets the count field receive keyboard input and lets the back key dismiss the
		// popup.
		this.setFocusable(true);// 设置窗口可获得焦点
		this.setAnimationStyle(R.style.PopupAnimation);// 设置窗口动画
		// Translucent black (alpha 0x20 out of 0xFF); PopupWindow also needs a non-null background
		// on older platform versions to react to outside touches.
		this.setBackgroundDrawable(new ColorDrawable(0x20000000));// 设置窗口背景
		contentView.setOnTouchListener(new JoinPopupTouchListener(this));
	}
}
