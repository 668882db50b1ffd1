/*
 * Click handler for the activity ad: it opens TreatureActivity_Activity with the ad's title and
 * link, read from the header data captured when GrabTreatureHeaderCallback attached this listener.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;

class AdClickListener implements View.OnClickListener {
    private final GrabTreatureHeaderCallback callback;
    private final GrabTreatureHeader.Data headerData;

    AdClickListener(GrabTreatureHeaderCallback callback, GrabTreatureHeader.Data headerData) {
        this.callback = callback;
        this.headerData = headerData;
    }

    @Override
    public void onClick(View v) {
        // The callback is kept only to reach its activity as the launch context. The extras use
        // ActivityData.Url, not the H5Url that is loaded into the embedded WebView.
        Intent intent = new Intent(callback.activity, TreatureActivity_Activity.class);
        intent.putExtra("title", headerData.ActivityData.Title);
        intent.putExtra("webUrl", headerData.ActivityData.Url);
        callback.activity.startActivity(intent);
    }
}
