/*
 * Response envelope listing categories; the inner class named List shadows java.util.List, so
 * ArrayList<List> here means this class.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class ClassifyList {

	public int Code;
	public String Message;
	public Boolean Result;

	public ArrayList<List> Data;

	public class List {
		public int CategoryId;
		public String CategoryName;
		public String CreateTime;
		public String Image;
		public String Description;
	}
}
