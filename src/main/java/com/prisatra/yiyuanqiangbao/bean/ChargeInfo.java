package com.prisatra.yiyuanqiangbao.bean;

public class ChargeInfo {

	/**
	 * Code : 0 Data : {"ChargePayId":210164450,"IsClient":0}
	 * Message : 获取成功 Result : true
	 */
	public int Code;
	public Charge Data;
	public String Message;
	public Boolean Result;

	/**
	 * Non-static inner class; Data stays null unless it is assigned.
	 */
	public class Charge{
	  public int ChargePayId;
	  public int IsClient;
	}
}
