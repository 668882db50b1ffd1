/*
 * Ties the loading dialog of PictureDetailActivity to page loads: the dialog is shown when a page
 * starts and dismissed when it finishes.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PictureWebViewClient extends WebViewClient {
    private final PictureDetailActivity activity;

    PictureWebViewClient(PictureDetailActivity activity) {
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
        // Every navigation, including redirects, shows the dialog again until that page finishes.
        activity.loadingDialog.show();
    }
}
