/*
 * Mutable holder for a request's URL, form parameters and method code; WebService only sends when
 * the method equals METHOD_GET or METHOD_POST.
 */
package com.prisatra.yiyuanqiangbao.framework.c;

import com.loopj.android.http.RequestParams;

public class RequestData {

	/**
	 * 请求方法：get
	 */
	public final static int METHOD_GET = 1;

	/**
	 * 请求方法：post
	 */
	public final static int METHOD_POST = 2;

	/**
	 * 请求url
	 */
	public String url;

	/**
	 * 参数
	 */
	public RequestParams params;

	/**
	 * 方法
	 */
	public int method;
}
