/*
 * Builds a full-width bottom popup with take-photo, pick-photo and cancel buttons. Cancel is
 * handled here by PhotoCancelListener. The two photo buttons go to the caller's listener, which
 * tells them apart by view id. A touch released above the panel closes the popup through
 * PhotoOutsideTouchListener.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.prisatra.yiyuanqiangbao.R;

public class PhotoPickPopup extends PopupWindow {

	/**
	 * Package-visible so PhotoOutsideTouchListener can look up the panel inside it.
	 */
	View root;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;

	public PhotoPickPopup(Activity context, View.OnClickListener clickListener) {

		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		root = layoutInflater
				.inflate(R.layout.tab4_user_pictureicon, null);
		takePhotoButton = (Button) root.findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) root.findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) root.findViewById(R.id.btn_cancel);
	
		cancelButton.setOnClickListener(new PhotoCancelListener(this));
		pickPhotoButton.setOnClickListener(clickListener);
		takePhotoButton.setOnClickListener(clickListener);

		setContentView(root);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // Darker than the other popups: alpha 0x60, which is 96 of 255.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        setBackgroundDrawable(dw);
        
        root.setOnTouchListener(new PhotoOutsideTouchListener(this));
        
	}
}
