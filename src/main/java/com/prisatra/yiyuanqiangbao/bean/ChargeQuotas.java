/*
 * Response envelope whose Data lists Quota entries; the inner class Quota has an int field also
 * named Quota, which Java allows.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class ChargeQuotas {

	public int Code;
	public String Message;
	public Boolean Result;

	public ArrayList<Quota> Data;

	public class Quota {
		public String CreateTime;
		public int Quota;
		public int Id;
		public String UpdateTime;
		public int IsEnable;
	}
}
