/*
 * Appends the next 中奖记录 page for UserCenterActivity and advances the shared nextPage. When the
 * page is missing or empty it toasts "已全部显示" instead. Every success ends the load-more with code
 * 0; an error ends it with code 1.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

/**
 * 中奖记录加载更多: 把下一页追加到列表
 */
class MorePrizeRecordsListener implements DataCallback<GreatureRecord> {
    final UserCenterActivity activity;
    final PullToRefreshLayout layout;

    MorePrizeRecordsListener(UserCenterActivity activity, PullToRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        // Any null field or an empty list counts as no more data and leaves nextPage unchanged.
        if (result != null && result.Result && result.Code == 1 && result.Data != null
                && result.Data.List != null && result.Data.List.size() != 0) {
            // pendingRecords is the same field the 抢宝记录 load-more uses; here it only holds this
            // latest page.
            activity.pendingRecords = result.Data.List;
            activity.prizeRecords.addAll(activity.pendingRecords);
            // Null until PrizeRecordsListener has built the adapter; the records are still
            // appended.
            if (activity.prizeAdapter != null) {
                activity.prizeAdapter.notifyDataSetChanged();
            }
            // Example: CurrentPage 3 makes the next request ask for page 4.
            activity.nextPage = result.Data.CurrentPage + 1;
        } else {
            ToastUtil.show(activity, "已全部显示");
        }
        layout.loadMoreFinish(0);
    }

    @Override
    public void onError(String error) {
        // The failed page is not skipped: nextPage keeps its value.
        layout.loadMoreFinish(1);
        ToastUtil.show(activity, error);
    }
}
