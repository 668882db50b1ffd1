/*
 * Ties the share detail WebView to the activity's loading dialog. The dialog is shown when a page
 * starts loading and dismissed when that page finishes.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShareBillDetailWebViewClient extends WebViewClient {
private final ShareBillDetailActivity activity;

ShareBillDetailWebViewClient(ShareBillDetailActivity activity) {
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
