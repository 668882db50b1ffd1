/*
 * Bridge handler that logs the request and opens UserInfoAddressActivity to add an address, then
 * waits for that screen's result.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.user.UserInfoAddressActivity;
import com.prisatra.yiyuanqiangbao.util.LogUtil;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ConfirmAddressAddBridgeHandler implements BridgeHandler
{
	final ConfirmAddressActivity2 activity;

	ConfirmAddressAddBridgeHandler(ConfirmAddressActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String s, CallBackFunction bridgeCallback)
	{
		LogUtil.log("QbJsBridge_AddNewAddress", "新增收货地址");

		Intent intent = new Intent(activity, UserInfoAddressActivity.class);
		intent.putExtra("confirmAdd", true);
		intent.putExtra("isAdd", true);
		// Both flags, confirmAdd and isAdd, are set. The request code lets
		// ConfirmAddressActivity2's onActivityResult recognise the reply. The JavaScript payload
		// is ignored.
		activity.startActivityForResult(intent, ConfirmAddressActivity2.REQUEST_CODE_SELECT_ADDRESS);
	}
}
