/*
 * Shares one Gson instance to map a JSON string onto an object of the given class.
 */
package com.prisatra.yiyuanqiangbao.util;

import com.google.gson.Gson;

/**
 * JSON 解析工具类（Gson）
 */
public class JsonParser {

	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}
}
