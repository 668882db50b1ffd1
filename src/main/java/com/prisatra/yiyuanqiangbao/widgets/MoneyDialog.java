/*
 * Displays a promotional dialog whose two tip lines and background image URL are stored by setTips
 * and setImageUrl and applied in onCreate. Because onCreate runs only when the dialog is first
 * created, these setters must be called before the first show to take effect. The background image
 * is fetched off the main thread by ImageLoadTask and set on the main layout when it arrives.
 * Clicks on the now and exit buttons go to an optional MoneyActionListener, and the dialog never
 * dismisses itself.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

/**
 * 红包拉新Dialog
 */
public class MoneyDialog extends Dialog implements android.view.View.OnClickListener {

	/** 第二行提示文本 */
	private String tip2Text;
	/** 第三行提示文本 */
	private String tip3Text;
	/** 背景图片地址 */
	private String imageUrl;
	/** 上下文 */
	private Context context;
	/** 第二行提示文本视图 */
	private TextView tip2View;
	/** 第三行提示文本视图 */
	private TextView tip3View;
	/** 主页面布局 */
	private RelativeLayout redKickLayout;
	/**拉新事件响应监听器 */
	private MoneyActionListener actionListener;
	/** 退出按钮 */
	private ImageView exitButton;
	/** 立即按钮 */
	private ImageView confirmButton;

	
	public MoneyDialog(Context context) {
		super(context, R.style.customer_dialog);
		this.context = context;
	}

	public MoneyDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected MoneyDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}
	
	/**
	 * Views must be found before listeners are bound and content is written into them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_money);
		findViews();
		bindListeners();
		fillContent();
	}
	
	/**
	 * 查找视图
	 */
	private void findViews() {
		redKickLayout = (RelativeLayout) findViewById(R.id.rl_redKick);
		tip2View = (TextView) findViewById(R.id.tv_money_tip2);
		tip3View = (TextView) findViewById(R.id.tv_money_tip3);
		
		exitButton = (ImageView) findViewById(R.id.iv_money_exit);
		confirmButton = (ImageView)findViewById(R.id.btn_money_now);
	}
	
	/**
	 * 绑定按钮点击事件监听器
	 */
	private void bindListeners() {
		exitButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * 填充内容
	 */
	private void fillContent() {
		// A null or empty tip leaves the layout's default text in place.
		if(!TextUtils.isEmpty(this.tip2Text)) {
			tip2View.setText(tip2Text);
		}
		if(!TextUtils.isEmpty(this.tip3Text))
		{
			tip3View.setText(tip3Text);
		}
		if(!TextUtils.isEmpty(this.imageUrl)) {
			// A fresh task is needed each time, since an AsyncTask can run only once; loading runs
			// in doInBackground and the result is applied on the main thread in onPostExecute.
			new ImageLoadTask().execute(imageUrl);
		}
	}
	
	/**
	 * 异步加载背景图片，异步线程
	 */
	private class ImageLoadTask extends AsyncTask<String, Void, Drawable> {
		
		@Override
		protected Drawable doInBackground(String... params) {
			return loadImage(params);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			applyBackground(result);
		}
		
		protected Drawable loadImage(String... params) {
			// Only the first argument given to execute is used.
			String url = params[0];
			return ImageLoader.loadDrawable(url);
		}
		
		protected void applyBackground(Drawable image) {
			// If the loader returns null, the layout's background is cleared.
			redKickLayout.setBackgroundDrawable(image);
		}
	}

	public void setTips(String tip2, String tip3){
		this.tip2Text = tip2;
		this.tip3Text = tip3;
	}
	
	/**
	 * 设置背景图片地址
	 */
	public void setImageUrl(String url) {
		this.imageUrl = url;
	}
	
	/**
	 * 设置按钮点击事件监听器
	 * @param listener
	 */
	public void setActionListener(MoneyActionListener listener) {
		this.actionListener = listener;
	}
	
	/**
	 * 按钮点击事件监听器
	 */
	public interface MoneyActionListener {
		public void onNow();

		public void onExit();
	}

	@Override
	public void onClick(View v) {
		// Clicks are only reported; neither button closes the dialog, so the listener must dismiss
		// it if needed.
		switch(v.getId()) {
	        case R.id.btn_money_now:
	        	if(actionListener != null) {
	        		actionListener.onNow();
	        	}
		        break;
            case R.id.iv_money_exit:
            	if(actionListener != null) {
                	actionListener.onExit();
            	}
            	break;
		}
	}
	
	
}
