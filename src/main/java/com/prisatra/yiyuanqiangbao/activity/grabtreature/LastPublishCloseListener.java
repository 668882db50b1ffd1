/*
 * Click listener that finishes LastPublishActivity, closing that screen and returning to the
 * activity beneath it.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

class LastPublishCloseListener implements View.OnClickListener {
    private final LastPublishActivity activity;

    LastPublishCloseListener(LastPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
