/*
 * Base for the app's fragment screens: onCreate fetches the input method service, registers one
 * receiver that finishes the screen and one that shows prize dialogs, starts the push agent, then
 * calls initView before initData. A static flag shared by every screen lets only one prize dialog
 * show at a time, and onDestroy unregisters both receivers and closes any prize dialog that is
 * still open.
 */
package com.prisatra.yiyuanqiangbao.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.prisatra.yiyuanqiangbao.activity.bill.BillActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivity;
import com.prisatra.yiyuanqiangbao.activity.own.OwnActivity;
import com.prisatra.yiyuanqiangbao.activity.publish.PublishActivity;
import com.prisatra.yiyuanqiangbao.constants.PushManager;
import com.prisatra.yiyuanqiangbao.widgets.PrizeDialog;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;

/**
 * @Description 包含的一些公共信息
 */

public abstract class BaseActivity extends FragmentActivity{
	
	private static String TAG = "BaseActivity";
	/**
	 * Shared by all screens: ResultReceiver clears it when it shows a prize dialog and sets it
	 * back when that dialog is dismissed.
	 */
	public static boolean dialogShowing = true;
	
	private Callback callback;
	private RelativeLayout contentLayout;
	
	private InputMethodManager inputMethodManager;
	private FinishReceiver finishReceiver;
	private BroadcastReceiver resultReceiver = new ResultReceiver(this);
	private boolean resultReceiverRegistered;
	
	private  ActivityHandler handler = new ActivityHandler(this);
	
	private String pendingTitle;
	private String pendingContent;
	private String pendingSource;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// -------- 注册结束自身的广播-------------
		registerFinishReceiver();
		// Both receivers are registered before initView and initData, so finish and prize
		// broadcasts are already handled while subclasses set themselves up.
		registerResultReceiver();
		
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.onAppStart();
		
		initView();
		initData();
	}
	
	protected void initData(){}

	protected abstract void initView();
	
	@Override
	public void startActivity(Intent intent) {
		
		super.startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		//注销接受者
		unregisterReceiver(finishReceiver);
		if (resultReceiverRegistered) {
			unregisterReceiver(resultReceiver);
			// Closing the dialog keeps it from outliving its screen, and its dismiss listener then
			// resets dialogShowing so later prizes can show.
			PrizeDialog prizeDialog = ((ResultReceiver) resultReceiver).prizeDialog;
			if (prizeDialog != null && prizeDialog.isShowing()) {
				prizeDialog.dismiss();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// For these four screens every key, Back included, is reported as unhandled without
		// reaching the FragmentActivity handling, so Back does not close them.
		if(this instanceof GrabTreatureActivity
				||this instanceof PublishActivity
				|| this instanceof BillActivity
				|| this instanceof OwnActivity){
			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 隐藏输入软
	 */
	protected void hideKeyboard(View v){
		
		// Uses the window token of v with no flags; the manager is only set in onCreate.
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken() , 0);
	}
	
	/**
	 * 注销所有Activity 退出
	 */
	private void registerFinishReceiver() {
		
		// Both actions finish the screen, and every BaseActivity registers its own receiver, so
		// one such broadcast closes all open screens.
		IntentFilter filter = new IntentFilter();
		filter.addAction("finshStartActivity");
		filter.addAction("exitApp");
		finishReceiver = new FinishReceiver();
		registerReceiver(finishReceiver, filter);
	}
	
	/**
	 * 结束广播接收器
	 */
	private final class FinishReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent){
			BaseActivity.this.finish();
		}
	}
	
	public interface Callback {
		public void call();
	}
	
	/**
	 * Stores the callback and shows contentLayout only when it exists and is currently GONE.
	 */
	public void setCallbackAndShow(Callback callback) {
		
		this.callback = callback;
		
		if (contentLayout != null && contentLayout.getVisibility() == View.GONE) {
			
			contentLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public void retry() {
		
		setCallbackAndShow(callback);
	}
	
	public void setCallback(Callback callback) {
		
		this.callback = callback;
	}

	public void hideContent() {
		
		if (contentLayout != null && contentLayout.getVisibility() == View.VISIBLE) {
			contentLayout.setVisibility(View.GONE);
		}
	}

	private class ActivityHandler extends Handler {
		private WeakReference<BaseActivity> activityRef;

		public ActivityHandler(BaseActivity baseActivity) {
			activityRef = new WeakReference<BaseActivity>(baseActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	}

	/**
	 * 注册中奖广播
	 */
	 public void registerResultReceiver(){
			
		 IntentFilter filter = new IntentFilter();
		 filter.addAction(PushManager.prizeAction);
		 
		 registerReceiver(resultReceiver, filter);
		 // Lets onDestroy unregister only a receiver that was actually registered.
		 resultReceiverRegistered = true;
	 }
	
	 
}
