package com.prisatra.yiyuanqiangbao.bean;

/**
 * Five int order fields; toString prints them on one line for debugging, e.g.
 * "cart-----orderid===5 ; number===0 ; ..." for orderId 5.
 */
public class Cart {

	public int orderId;
	public int number;
	public int count;
	public int vipType;
	public int goodsId;
	
	
	@Override
	public String toString() {
		
		return "cart-----orderid===" + orderId + " ; number===" + number +" ; count===" + count
				+ " ; vipType===" + vipType
				+" ; goodsId===" + goodsId;		
	}

}
