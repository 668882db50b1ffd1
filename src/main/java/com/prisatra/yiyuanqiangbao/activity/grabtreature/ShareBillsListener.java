/*
 * Handles the first page of 晒单记录 for UserCenterActivity. It replaces the share-bill list, sets the
 * shared nextPage, toggles the empty layout and installs a new adapter on the shared content list.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 晒单记录第一页: 填充列表, 没有记录时显示空布局
 */
class ShareBillsListener implements DataCallback<ShareBill> {
    final UserCenterActivity activity;

    ShareBillsListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareBill result) {
        // Cleared before the check, so a failed or null response shows the empty layout.
        activity.shareBills.clear();
        if (result != null && result.Result && result.Code == 1 && result.Data != null
                && result.Data.List != null) {
            activity.shareBills.addAll(result.Data.List);
            // Example: CurrentPage 1 makes the next load-more ask for page 2.
            activity.nextPage = result.Data.CurrentPage + 1;
        }
        activity.emptyLayout.setVisibility(activity.shareBills.size() == 0 ? View.VISIBLE : View.GONE);
        // A new adapter replaces whatever record type the shared list showed before.
        activity.shareBillAdapter = activity.new ShareBillAdapter(activity.shareBills);
        activity.contentList.setAdapter(activity.shareBillAdapter);
    }

    @Override
    public void onError(String error) {
        // On error the old list and adapter stay in place.
        ToastUtil.show(activity, error);
    }
}
