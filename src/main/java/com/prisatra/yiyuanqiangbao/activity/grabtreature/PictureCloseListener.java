/*
 * Click listener that finishes PictureDetailActivity, closing the picture screen and returning to
 * the activity below it.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

class PictureCloseListener implements View.OnClickListener {
    private final PictureDetailActivity activity;

    PictureCloseListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
