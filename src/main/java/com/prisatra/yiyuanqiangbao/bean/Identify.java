package com.prisatra.yiyuanqiangbao.bean;

public class Identify {
	/**
	 * Code : 0 
	 * Result : true 
	 * Message : 获取成功
	 */

	public int Code;
	public String Message;
	/**
	 * Primitive boolean, so Result reads false when never set.
	 */
	public boolean Result;
}
