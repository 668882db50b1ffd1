/*
 * Closes the number-list activity, by calling its finish method, when the attached view is tapped.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

/**
 *点击关闭页面
 *
 */
class FinishOnClickListener implements View.OnClickListener{
    final QBaoNumActivity activity;
    FinishOnClickListener(QBaoNumActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
