/*
 * Click listener that finishes JiSuanDetaillActivity, closing that screen and returning to the
 * activity beneath it.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final JiSuanDetaillActivity activity;

    CloseClickListener(JiSuanDetaillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
