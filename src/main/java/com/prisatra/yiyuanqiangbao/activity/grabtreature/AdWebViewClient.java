/*
 * WebViewClient that makes the activity-ad layout visible once its page finishes loading, so the
 * ad area appears only after it has content.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
    final GrabTreatureHeaderCallback callback;

    AdWebViewClient(GrabTreatureHeaderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs on every finished page load, including later navigations inside the same view.
        callback.activity.activityLayout.setVisibility(View.VISIBLE);
    }
}
