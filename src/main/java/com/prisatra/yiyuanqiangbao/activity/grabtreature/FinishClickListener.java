/*
 * Click listener that calls finish on the ClassifyActivity passed to its constructor whenever the
 * view it is attached to is clicked.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

    final ClassifyActivity clsActivity;

    FinishClickListener(ClassifyActivity activity) {
        this.clsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        clsActivity.finish();
    }
}
