package com.prisatra.yiyuanqiangbao.activity.own;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContactWebViewClient extends WebViewClient {

	/**
	 * Shows the loading dialog while a page loads and dismisses it when that page finishes.
	 */
	final ContactUs activity;

	ContactWebViewClient(ContactUs activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.dialog.show();
	}

}
