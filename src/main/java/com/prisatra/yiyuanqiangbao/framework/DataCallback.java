/*
 * Reports a load's outcome: typed data on success, or an error message.
 */
package com.prisatra.yiyuanqiangbao.framework;

/**
 * 定义加载数据回调接口
 * 
 */
public interface DataCallback<T> {
	public void onSuccess(T data);

	public void onError(String error);
}
