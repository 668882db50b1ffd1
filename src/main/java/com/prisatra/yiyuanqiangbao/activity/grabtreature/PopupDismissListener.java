/*
 * Dismisses the activity's adPopup when the QbaoNumDialog reports its click, holding nothing but
 * the activity reference.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.widgets.QbaoNumDialog;

/**
 * Q币弹窗
 *
 */
class PopupDismissListener implements QbaoNumDialog.QbaoNumListener {
    TreatureDetailActivity activity;

    PopupDismissListener(TreatureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQbaoClick() {
        activity.adPopup.dismiss();
    }
}
