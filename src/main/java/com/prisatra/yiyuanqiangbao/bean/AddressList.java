/*
 * Response envelope holding reply status in Code, Message and Result, and a list of Address
 * entries in Data.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class AddressList {

	public int Code;
	public String Message;
	public Boolean Result;
	public ArrayList<Address> Data;
	/**
	 * Non-static inner class, so creating one from outside needs an AddressList instance.
	 */
	public class Address{
	  public int Id;
	  public String City;
	  public String CreateTime;
	  public int IsDefault;
	  public String PostCode;
	  public int IsDelete;
	  public String UserName;
	  public String AliPayId;
	  public int UserId;
	  public String Address;
	  public String Province;
	  public String District;
	  public String UpdateTime;
	  public String QQ;
	  public String UserMobile;
	}
}
