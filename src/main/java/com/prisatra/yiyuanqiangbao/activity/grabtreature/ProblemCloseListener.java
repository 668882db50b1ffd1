/*
 * Click listener that finishes ProblemActivity, closing that screen and returning to the activity
 * beneath it.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

class ProblemCloseListener implements View.OnClickListener {
    private final ProblemActivity activity;

    ProblemCloseListener(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
