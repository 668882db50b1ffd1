package com.prisatra.yiyuanqiangbao.activity.own;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AddressWebViewClient extends WebViewClient {

	/**
	 * Shows the loading dialog while a page loads and dismisses it when that page finishes.
	 */
	final ConfirmAddressActivity activity;

	AddressWebViewClient(ConfirmAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.loadingDialog.show();
	}

}
