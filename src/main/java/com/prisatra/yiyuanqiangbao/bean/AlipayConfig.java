/*
 * Response envelope whose Data carries four string fields of payment configuration, read directly
 * as public fields.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class AlipayConfig {

	public int Code;
	public String Message;
	public Boolean Result;
	public Data Data;

	public class Data{
	  public String partnerid;
	  public String privateKey;
	  public String publickey;
	  public String seller;
	}	
}
