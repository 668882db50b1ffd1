/*
 * Response envelope whose Data holds one update's Url, Describe, Forced value, Version and Size.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class CheckUpdate {

	public int Code;
	public Data Data;
	public String Message;
	public Boolean Result;
	public class Data {
		public String Url;
		public String Describe;
		public int Forced;
		public String Version;
		public String Size;
	}
}
