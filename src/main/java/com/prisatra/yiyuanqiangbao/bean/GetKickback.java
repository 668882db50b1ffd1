/*
 * Response envelope whose Data is a static nested class, so it can be created without a
 * GetKickback instance.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class GetKickback {

	public int Code;
	public Data Data;
	public String Message;
	public Boolean Result;
	public static class Data {
		public String ButtonText;
		public String Url;
		public String Description1;
		public String Title;
		public String Description;
		public int Id;
		public String BackImgUrl;
	}
}
