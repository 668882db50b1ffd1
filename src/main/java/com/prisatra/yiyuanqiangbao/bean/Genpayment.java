/*
 * Response envelope for a generated payment: Data holds PayId, TotalMoney, IsClient and the
 * OrderInfo rows it covers.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class Genpayment {

	public int Code;
	public Data Data;
	public String Message;
	public Boolean Result;
	public class Data {
		 public int PayId;
		 public int TotalMoney;
		 public ArrayList<OrderInfo> OrderInfo;
		 public int IsClient;
		 
		 /**
		  * Nested in the inner class Data, so creating one needs a Genpayment and then a Data
		  * instance; it adds CartId to order fields like those of BillTreature.Bill.
		  */
		 public class OrderInfo {
		 public int IsResult;
		  public int UserId;
		  public int IsEnable;
		  public String GoodsName;
		  public int Completed;
		  public int OrderId;
		  public int IsEnough;
		  public int GoodsId;
		  public int Price;
		  public int IsDelete;
		  public String ListImage;
		  public int Count;
		  public String CreateTime;
		  public int CartId;
		  public int IsTen;
		  public int Number;
		  public int PayStatus;
		  public int GoodsPrice;
		  
		 }
	}
}
