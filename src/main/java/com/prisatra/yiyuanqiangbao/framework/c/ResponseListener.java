/*
 * Callback base for the async-http path. The lifecycle hooks default to empty bodies so that
 * subclasses override only what they need, while onSuccess and onFailure must be implemented.
 */
package com.prisatra.yiyuanqiangbao.framework.c;

import org.apache.http.Header;

public abstract class ResponseListener {

	/**
	 * 开始更新
	 */
	public void onStart() {
	};

	/**
	 * 进度更新
	 */
	public void onProgress(long completecount, long total) {
	};

	/**
	 * 总数据
	 */
	public void onData(int total, byte[] data) {
	};

	/**
	 * 重试
	 */
	public void onRetry(int retryCount) {
	};

	/**
	 * 结束
	 */
	public void onFinish() {
	};

	/**
	 * 成功
	 */
	public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

	/**
	 * 失败
	 */
	public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

}
