/*
 * Generic response envelope whose Data is a single int, defaulting to 0.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class Common {
	
	public int Code;
	public int Data;
	public String Message;
	public Boolean Result;
}
