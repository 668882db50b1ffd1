/*
 * Builds a full-width bottom popup for choosing a quantity. It inflates the layout, looks up the
 * cancel, minus, plus, preset, all, add and number-input views, and wires their clicks. The cancel
 * view is handled here by AddBillDismissListener. Every other control goes to the caller's single
 * listener, which must tell them apart by view id. A touch on the root that is released above the
 * panel closes the popup through AddBillTouchListener.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

public class AddBillPopup extends PopupWindow {

	private final LinearLayout cancelView;
	private final LinearLayout reduceView;
	private final EditText numInput;
	private final LinearLayout plusView;
	private final TextView btn1;
	private final TextView btn2;
	private final TextView btn3;
	private final TextView allButton;
	private final TextView addButton;

	/**
	 * Public so AddBillTouchListener can find the panel inside it and read its top edge.
	 */
	public View root;

	public AddBillPopup(Activity context, View.OnClickListener clickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.treaturedetail_addpopup, null);
		cancelView = (LinearLayout) root.findViewById(R.id.iv_add_cancel);
		reduceView = (LinearLayout) root.findViewById(R.id.iv_addbill_reduce);
		numInput = (EditText) root.findViewById(R.id.tv_addbill_num);
		// Limits typed input to 10 characters; only the length is limited here.
		numInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		plusView = (LinearLayout) root.findViewById(R.id.iv_addbill_plus);
		btn1 = (TextView) root.findViewById(R.id.btn_addbill_1);
		btn2 = (TextView) root.findViewById(R.id.btn_addbill_2);
		btn3 = (TextView) root.findViewById(R.id.btn_addbill_3);
		allButton = (TextView) root.findViewById(R.id.tv_addbill_all);
		addButton = (TextView) root.findViewById(R.id.btn_popup_add);

		cancelView.setOnClickListener(new AddBillDismissListener(this));
		addButton.setOnClickListener(clickListener);
		reduceView.setOnClickListener(clickListener);
		btn1.setOnClickListener(clickListener);
		btn2.setOnClickListener(clickListener);
		btn3.setOnClickListener(clickListener);
		allButton.setOnClickListener(clickListener);
		plusView.setOnClickListener(clickListener);
		numInput.setOnClickListener(clickListener);
		
		setContentView(root);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Focusable so the number input can receive keyboard input while the popup is shown.
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		// Translucent black background with alpha 0x20, which is 32 of 255.
		ColorDrawable dw = new ColorDrawable(0x20000000);
		setBackgroundDrawable(dw);

		root.setOnTouchListener(new AddBillTouchListener(this));

	}

}
