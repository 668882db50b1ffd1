/*
 * Settings screen: initView inflates the layout, shows the current cache size and routes clicks
 * from six views to onClick, which dispatches by view id. Rows open the problem and about screens,
 * run an update check, or clear the image and disk caches. The exit button logs the user out by
 * removing the push alias stored at login, wiping preferences and broadcasting
 * OwnActivity.exitAction; it relies on the keys isfirstlogin, loginType and userId, which
 * LoginRegistCallback also writes.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.ProblemActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.framework.a.CacheUtil;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.update.AppUpdater;
import com.prisatra.yiyuanqiangbao.util.AliasUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	private TextView titleView,cacheText,exitButton;
	private RelativeLayout updateLayout,aboutLayout,problemLayout,cacheLayout;
	/**
	 * Text from CacheUtil.getCacheSize, kept only to fill cacheText.
	 */
	private String cacheSize;
	/**
	 * Obtained in the exit branch, and only when a user is logged in.
	 */
	private PushAgent pushAgent;
	/**
	 * ImageLoader singleton, used here to clear the in-memory image cache.
	 */
	private ImageLoader cacheCleaner;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_setting);
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		titleView = (TextView) findViewById(R.id.tv_title_name);
		exitButton = (TextView) findViewById(R.id.btn_setting_exit);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_setting_about);
		problemLayout = (RelativeLayout) findViewById(R.id.rl_setting_problem);
		cacheLayout = (RelativeLayout) findViewById(R.id.rl_setting_cache);
		updateLayout = (RelativeLayout) findViewById(R.id.rl_setting_update);
		cacheText = (TextView) findViewById(R.id.tv_cache);
		titleView.setText("设置");
		// If measuring the cache throws, the exception is printed and cacheText keeps its layout
		// text.
		try {
			cacheSize = CacheUtil.getCacheSize(YiYuanDuoBaoApplication.appContext);
			cacheText.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		cacheCleaner = ImageLoader.getInstance();
		backLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		problemLayout.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_back:
			finish();
			break;
		case R.id.rl_setting_problem:
			startActivity(new Intent(this, ProblemActivity.class));
			break;
		case R.id.rl_setting_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.rl_setting_update:
			registerFinishReceiver();
			break;
		case R.id.rl_setting_cache:
			clearCache();
			break;
		case R.id.btn_setting_exit:
			// The two static flags on GrabTreatureActivity are reset on every exit tap, even when
			// no one is logged in.
			GrabTreatureActivity.isRefreshing = false;
			GrabTreatureActivity.showKickback = true;
			// isfirstlogin defaults to true, so a device with no stored login is treated as logged
			// out and only gets a toast.
			boolean isFirstLogin = PrefsUtil.get(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
			if (isFirstLogin) {
				ToastUtil.show(getApplicationContext(), "您未登录");
			} else {
				pushAgent = PushAgent.getInstance(SettingActivity.this);
				String loginType = PrefsUtil.get(YiYuanDuoBaoApplication.appContext, "loginType", "");
				// Both values are read before PrefsUtil.clear below, which would erase them; a
				// missing userId gives -1.
				int userId = PrefsUtil.get(YiYuanDuoBaoApplication.appContext, "userId", -1);
				try {
					// The alias types match the ones LoginRegistCallback adds for qq, sina and
					// weixin; userPush is also handled, and any other loginType removes nothing.
					if ("qq".equals(loginType)) {
						pushAgent.removeAlias(AliasUtil.encode(String.valueOf(userId)), "QQ");
					} else if ("weixin".equals(loginType)) {
						pushAgent.removeAlias(AliasUtil.encode(String.valueOf(userId)), "WEIXIN");
					} else if ("sina".equals(loginType)) {
						pushAgent.removeAlias(AliasUtil.encode(String.valueOf(userId)), "SINA_WEIBO");
					} else if ("userPush".equals(loginType)) {
						pushAgent.removeAlias(AliasUtil.encode(String.valueOf(userId)), "userPush");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The two flags are written after clear so they survive the wipe: isFirstOpen
				// false and isFirstOpenHome true.
				PrefsUtil.clear(YiYuanDuoBaoApplication.appContext);
				PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "isFirstOpen", false);
				PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "isFirstOpenHome", true);
				// Receivers registered for OwnActivity.exitAction are notified of the logout
				// before this screen closes.
				Intent intent = new Intent(OwnActivity.exitAction);
				sendBroadcast(intent);
				finish();
			}
			break;
		}
	}

	/**
	 * Builds an AppUpdater for this activity with the argument 1 and starts its update check; this
	 * is what the update row runs.
	 */
	private void registerFinishReceiver() {
		// 更新应用
		AppUpdater updater = new AppUpdater(this, 1);
		updater.checkUpdate();
	}

	/**
	 * 清理缓存
	 */
	private void clearCache() {
		// Memory cache first, then the files removed by CacheUtil.clearCache; the label is set to
		// a fixed 0.00M instead of being measured again.
		cacheCleaner.clearMemoryCache();
		CacheUtil.clearCache(YiYuanDuoBaoApplication.appContext);
		cacheText.setText("0.00M");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call below so Umeng analytics sees when this
		// screen becomes visible and hidden.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
