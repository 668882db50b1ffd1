package com.prisatra.yiyuanqiangbao.constants;

/**
 * 推送相关常量
 */
public class PushManager {

	/** Broadcast of a prize push; extras "orderId" (int) and "desc". */
	public static final String prizeAction = "com.prisatra.yiyuanqiangbao.action.PRIZE";
}
