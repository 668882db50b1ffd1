/*
 * Appends the next 晒单记录 page for UserCenterActivity and advances the shared nextPage. When the
 * page is missing or empty it toasts "已全部显示" instead. Every success ends the load-more with code
 * 0; an error ends it with code 1.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

/**
 * 晒单记录加载更多: 把下一页追加到列表
 */
class MoreShareBillsListener implements DataCallback<ShareBill> {
    final UserCenterActivity activity;
    final PullToRefreshLayout layout;

    MoreShareBillsListener(UserCenterActivity activity, PullToRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onSuccess(ShareBill result) {
        // Any null field or an empty list counts as no more data and leaves nextPage unchanged.
        if (result != null && result.Result && result.Code == 1 && result.Data != null
                && result.Data.List != null && result.Data.List.size() != 0) {
            // shareBillItems holds only this latest page; shareBills accumulates every page shown.
            activity.shareBillItems = result.Data.List;
            activity.shareBills.addAll(activity.shareBillItems);
            // Null until ShareBillsListener has built the adapter; the items are still appended.
            if (activity.shareBillAdapter != null) {
                activity.shareBillAdapter.notifyDataSetChanged();
            }
            // Example: CurrentPage 2 makes the next request ask for page 3.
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
