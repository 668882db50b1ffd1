/*
 * Handles the first page of 抢宝记录 for UserCenterActivity. It replaces the record list, sets
 * nextPage for the load-more listener, toggles the empty layout and installs a new adapter on the
 * content list. nextPage is one field shared with the prize and share-bill listeners.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 抢宝记录第一页: 填充列表, 没有记录时显示空布局
 */
class GrabRecordsListener implements DataCallback<GreatureRecord> {
    final UserCenterActivity activity;

    GrabRecordsListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        // Cleared first, so a failed or null response shows the empty layout.
        activity.grabRecords.clear();
        if (result != null && result.Result && result.Code == 1 && result.Data != null
                && result.Data.List != null) {
            activity.grabRecords.addAll(result.Data.List);
            // Example: CurrentPage 1 makes the next load-more ask for page 2.
            activity.nextPage = result.Data.CurrentPage + 1;
        }
        activity.emptyLayout.setVisibility(activity.grabRecords.size() == 0 ? View.VISIBLE : View.GONE);
        // A new adapter is set rather than notified, since the shared content list may hold
        // another record type's adapter.
        activity.grabAdapter = activity.new GrabRecordAdapter(activity.grabRecords);
        activity.contentList.setAdapter(activity.grabAdapter);
    }

    @Override
    public void onError(String error) {
        // On error the list keeps its old contents and adapter.
        ToastUtil.show(activity, error);
    }
}
