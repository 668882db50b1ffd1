/*
 * Runs once per process before any activity. It keeps the application context and instance in
 * static fields for code that has no Context of its own, then configures the shared Universal
 * Image Loader.
 */
package com.prisatra.yiyuanqiangbao.global;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存全局 Context，初始化图片加载
 */
public class YiYuanDuoBaoApplication extends Application {

	/**
	 * Null until onCreate runs.
	 */
	public static Context appContext;
	public static YiYuanDuoBaoApplication application;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		application = this;
		// The loader must be initialised before its first display or load call, so this stays in
		// onCreate.
		initImageLoader();
	}

	/**
	 * Images are cached in memory and on disk unless a call's own options say otherwise.
	 */
	private void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}
}
