/*
 * Web client for the activity page: the activity area becomes visible when the H5 page reports
 * that it has finished loading.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {
    final ActivityHeaderCallback parent;

    ActivityWebViewClient(ActivityHeaderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        parent.activity.activityLayout.setVisibility(View.VISIBLE);
    }
}
