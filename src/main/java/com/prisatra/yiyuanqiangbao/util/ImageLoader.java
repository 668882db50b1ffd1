package com.prisatra.yiyuanqiangbao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;

/**
 * 图片加载（Universal Image Loader，由 YiYuanDuoBaoApplication 初始化）及尺寸工具
 */
public class ImageLoader {

	private static final long FAST_CLICK_INTERVAL = 500;
	private static long lastClickTime;

	public static com.nostra13.universalimageloader.core.ImageLoader getInstance() {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	/**
	 * Null options take the configuration's defaults.
	 */
	public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
		getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Loads the image synchronously, so it must run off the main thread. Null when it fails.
	 */
	public static Drawable loadDrawable(String url) {
		Bitmap bitmap = getInstance().loadImageSync(url);
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(YiYuanDuoBaoApplication.appContext.getResources(), bitmap);
	}

	/**
	 * @return {width, height} of the screen in pixels
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics()) + 0.5f);
	}

	/**
	 * True when called again within FAST_CLICK_INTERVAL ms of the last accepted click.
	 */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < FAST_CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
