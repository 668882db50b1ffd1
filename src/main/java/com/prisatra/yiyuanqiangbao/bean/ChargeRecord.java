/*
 * Paged response: Data holds CurrentPage and a List of ChargeList entries, a class nested two
 * levels deep that needs both outer instances to create.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class ChargeRecord {

	public int Code;
	public Data Data;
	public String Message;
	public Boolean Result;
	public class Data {
		public int CurrentPage;
		public ArrayList<ChargeList> List;

		public class ChargeList {
			public String PayTypeName;
			public int userId;
			public int ChareMoneyAmount;
			public String UpdateTime;
		}

	}
}
