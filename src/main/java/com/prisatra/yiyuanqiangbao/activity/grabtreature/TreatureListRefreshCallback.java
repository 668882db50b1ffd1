/*
 * Appends the next page of items for pull-up loading and tells the layout when loading is done,
 * passing 0 after any response and 1 after an error.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

/**
 * 上拉刷新
 */
class TreatureListRefreshCallback implements DataCallback<Treature> {
    final GrabTreatureActivity activity;
    final PullToRefreshLayout layout;

    TreatureListRefreshCallback(GrabTreatureActivity activity, PullToRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onSuccess(Treature treature) {
        // cartTreatureList holds just this page and is emptied on every response.
        activity.cartTreatureList.clear();
        if (treature.Code == 1 && treature.Result && treature.Data != null) {
            if (treature.Data.List.size() != 0) {
                activity.cartTreatureList.addAll(treature.Data.List);
                activity.treatureList.addAll(activity.cartTreatureList);
                if (activity.treatureAdapter != null) {
                    activity.treatureAdapter.notifyDataSetChanged();
                }
                // The counter advances only for a non-empty page; from 2, ten items make
                // treatureList longer by ten and the counter 3, while an empty page keeps it at 2.
                activity.currentPage++;
            }
        }
        layout.loadMoreFinish(0);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
        layout.loadMoreFinish(1);
    }
}
