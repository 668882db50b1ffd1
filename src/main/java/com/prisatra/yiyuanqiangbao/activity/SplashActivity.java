/*
 * Shows the splash layout for two seconds, then replaces itself with MainActivity; it also offers
 * a static helper that reads a string from the application's manifest meta-data.
 */
package com.prisatra.yiyuanqiangbao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.prisatra.yiyuanqiangbao.R;

/**
 * 启动页: shows the splash, then opens MainActivity.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Delay is 2000 ms; finish() removes the splash from the back stack so Back from
		// MainActivity does not return here.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				finish();
			}
		}, 2000);
	}

	/**
	 * 读取 AndroidManifest.xml 中的 meta-data (如 UMENG_CHANNEL)
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Returns null when the application has no meta-data bundle, when the key is absent,
			// or when the package lookup fails.
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
