/*
 * Bridge handler that logs the request, then opens UserInfoAddressActivity with only the
 * confirmSelect flag set and waits for its result.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.own.user.UserInfoAddressActivity;
import com.prisatra.yiyuanqiangbao.util.LogUtil;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ConfirmAddressSelectBridgeHandler implements BridgeHandler
{
	final ConfirmAddressActivity2 activity;

	ConfirmAddressSelectBridgeHandler(ConfirmAddressActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handler(String s, CallBackFunction bridgeCallback)
	{
		LogUtil.log("QbJsBridge_SelectNewAddress", "选中收货地址");

		Intent intent = new Intent(activity, UserInfoAddressActivity.class);
		intent.putExtra("confirmSelect", true);
		// This uses the same REQUEST_CODE_SELECT_ADDRESS as the add handler, which sets confirmAdd
		// and isAdd instead. onActivityResult therefore cannot tell the two flows apart by request
		// code alone.
		activity.startActivityForResult(intent,
				ConfirmAddressActivity2.REQUEST_CODE_SELECT_ADDRESS);
	}
}
