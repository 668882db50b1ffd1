package com.prisatra.yiyuanqiangbao.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

	/** The tag may be any object (a caller passes itself); its text is used. */
	public static void log(Object tag, String msg) {
		Log.i(String.valueOf(tag), msg);
	}
}
