/*
 * Serializable response listing LikeTreature items; each item is an inner class, so serializing
 * one also writes its enclosing GuessLike.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GuessLike implements Serializable{

	public int Code;
	public String Message;
	public Boolean Result;

	public ArrayList<LikeTreature> Data;

	public class LikeTreature implements Serializable {
		public int OrderId;
		public int Rate;
		public String GoodsName;
		public int GoodsId;
		public String ListImage;
	}
}
