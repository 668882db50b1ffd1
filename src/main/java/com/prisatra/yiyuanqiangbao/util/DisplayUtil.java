package com.prisatra.yiyuanqiangbao.util;

import android.content.Context;

/**
 * 屏幕工具类
 */
public class DisplayUtil {

	/**
	 * The status bar height in pixels, 0 when the platform gives none.
	 */
	public static int getStatusBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}
}
