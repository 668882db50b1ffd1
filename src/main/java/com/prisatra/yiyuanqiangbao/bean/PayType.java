/*
 * Serializable response whose Data holds a List of PayTypeList entries; each inner class keeps a
 * reference to its enclosing instance, so serializing an entry also writes Data and PayType, which
 * is why every level implements Serializable.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.io.Serializable;
import java.util.List;

public class PayType implements Serializable {

	public int Code;
	public Data Data;
	public String Message;
	public Boolean Result;
	public class Data implements Serializable {
		public List<PayTypeList> List;

		public class PayTypeList implements Serializable {
			public int IsEnable;
			public String UpdateTime;
			public String PayIcon;
			public String PayTypeName;
			public int Id;
			public int IsAppUse;
			public String Description;
			public int IsDefault;
			public String CreateTime;
		}
	}
}
