/*
 * Response envelope whose Data is a list of plain strings.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class HotSearch {

	public int Code;
	public String Message;
	public Boolean Result;
	/**
	 * List<String>
	 */
	public ArrayList<String> Data;
	
}
