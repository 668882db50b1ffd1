/*
 * Shows a title-less dialog whose content, a frame-animated image and a message line, is built in
 * every constructor through initViews. setMessage and updateText change the message at any time.
 * The show and dismiss overrides ignore calls made when the dialog is already visible or already
 * hidden.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

/**
 * 自定义加载对话框
 */
public class LoadingDialog extends Dialog {
	/** 上下文 */
	private Context context;
	/** 视图填充器 */
	private LayoutInflater inflater;
	/** 加载动画 */
	private AnimationDrawable loadingAnimation;
	/** 提示信息 */
	private String message;
	/** 提示信息文本视图 */
	private TextView loadingText;

	public LoadingDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		initViews();
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initViews();
	}

	protected LoadingDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initViews();
	}

	/**
	 * Equivalent to the one-argument constructor, since both apply MyDialogStyle.
	 */
	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context, R.style.MyDialogStyle);
	}

	public void setMessage(String message) {
		this.updateText(message);
	}
	
	/**
	 * 修改提示信息
	 */
	public void updateText(String text) {
		if (loadingText != null) {
			loadingText.setText(text);
		}
	}
	
	@Override
	public void show() {
		if (!isShowing()) {
			super.show();
		}
	}
	
	@Override
	public void dismiss() {
		if (isShowing()) {
			super.dismiss();
		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Must run before setContentView, which is why it comes first; requesting a window feature
		// after content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View loadingView = inflater.inflate(
				R.layout.dialog_loading, null);
		ImageView loadingImage = (ImageView) loadingView
				.findViewById(R.id.loading_img);
		loadingText = (TextView) loadingView.findViewById(R.id.loading_text);
		// The image's background is a frame animation; it is started here during construction, not
		// in show.
		loadingImage.setBackgroundResource(R.anim.loading_anim);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		setContentView(loadingView);
	}

}
