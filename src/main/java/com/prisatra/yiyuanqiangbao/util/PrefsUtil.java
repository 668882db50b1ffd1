/*
 * Every getter and putter opens the same private SharedPreferences file, and the generic get and
 * put choose the stored type from the value given. Writes go through apply, so a read right after
 * a put already sees the new value while the disk write finishes in the background.
 */
package com.prisatra.yiyuanqiangbao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具类，所有键值存在同一个文件中
 */
public class PrefsUtil {

	private static final String NAME = "config";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		return getPrefs(context).getInt(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPrefs(context).getBoolean(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).apply();
	}

	public static void putInt(Context context, String key, int value) {
		getPrefs(context).edit().putInt(key, value).apply();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getPrefs(context).edit().putBoolean(key, value).apply();
	}

	/**
	 * Reads the value stored under key as the default's type (boolean, int, else String).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T get(Context context, String key, T defValue) {
		SharedPreferences prefs = getPrefs(context);
		Object value;
		// The default's type picks the reader: get(ctx, "userId", -1) reads an int, and a null
		// default falls through to getString.
		if (defValue instanceof Boolean) {
			value = prefs.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Integer) {
			value = prefs.getInt(key, (Integer) defValue);
		} else {
			value = prefs.getString(key, (String) defValue);
		}
		return (T) value;
	}

	/**
	 * Stores the value under its own type: Integer and Boolean as such, anything else as text.
	 */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Other types such as Long are stored as their text, and a null value removes the key,
			// as putString with null does.
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.apply();
	}

	public static void clear(Context context) {
		// Removes every key in the file at once, including userId and loginToken, which other code
		// reads.
		getPrefs(context).edit().clear().apply();
	}
}
