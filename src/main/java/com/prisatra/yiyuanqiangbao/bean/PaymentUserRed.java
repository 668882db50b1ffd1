package com.prisatra.yiyuanqiangbao.bean;

/**
 * No Data field; only the status is carried.
 */
public class PaymentUserRed {

	/**
	 * Code : 0 
	 * Message : 获取成功 
	 * Result : true
	 */
	public int Code;
	public String Message;
	public Boolean Result;
}
