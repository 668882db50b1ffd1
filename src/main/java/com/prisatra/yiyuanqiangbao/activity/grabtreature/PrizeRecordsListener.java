/*
 * Handles the first page of 中奖记录 for UserCenterActivity. It replaces the prize list, sets the
 * shared nextPage, toggles the empty layout and puts a new adapter on the content list shared with
 * the other record types.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 中奖记录第一页: 填充列表, 没有记录时显示空布局
 */
class PrizeRecordsListener implements DataCallback<GreatureRecord> {
    final UserCenterActivity activity;

    PrizeRecordsListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        // Cleared before the check, so a failed or null response shows the empty layout.
        activity.prizeRecords.clear();
        if (result != null && result.Result && result.Code == 1 && result.Data != null
                && result.Data.List != null) {
            activity.prizeRecords.addAll(result.Data.List);
            // Example: CurrentPage 1 makes the next load-more ask for page 2.
            activity.nextPage = result.Data.CurrentPage + 1;
        }
        activity.emptyLayout.setVisibility(activity.prizeRecords.size() == 0 ? View.VISIBLE : View.GONE);
        // A new adapter replaces whatever record type the shared list showed before.
        activity.prizeAdapter = activity.new PrizeRecordAdapter(activity.prizeRecords);
        activity.contentList.setAdapter(activity.prizeAdapter);
    }

    @Override
    public void onError(String error) {
        // On error the old list and adapter stay in place.
        ToastUtil.show(activity, error);
    }
}
