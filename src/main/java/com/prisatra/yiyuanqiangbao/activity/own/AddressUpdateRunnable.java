package com.prisatra.yiyuanqiangbao.activity.own;

import org.json.JSONObject;

/**
 * Runs on the main thread after an address was picked: hands the address back to the page, which
 * asked for it through the "confirminterface" object, as the arguments of its setAddress function.
 */
class AddressUpdateRunnable implements Runnable {
	final ConfirmAddressActivity activity;
	final String name;
	final String address;
	final String mobile;

	AddressUpdateRunnable(ConfirmAddressActivity activity, String name, String address, String mobile) {
		this.activity = activity;
		this.name = name;
		this.address = address;
		this.mobile = mobile;
	}

	@Override
	public void run() {
		activity.webView.loadUrl("javascript:setAddress(" + activity.selectedAddressId + ","
				+ JSONObject.quote(name) + "," + JSONObject.quote(address) + ","
				+ JSONObject.quote(mobile) + ")");
	}
}
