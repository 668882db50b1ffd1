/*
 * Loads the first page of items: on a successful response the list is replaced and the page
 * counter is set for the next load-more request.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 加载商品
 */
class TreatureListLoadCallback implements DataCallback<Treature> {
    final GrabTreatureActivity activity;

    TreatureListLoadCallback(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Treature o) {
        if (o != null && o.Code == 1 && o.Result) {
            activity.treatureList.clear();
            // Clearing and notifying before the null check empties the grid even when a successful
            // response carries no Data.
            activity.treatureAdapter.notifyDataSetChanged();
            if (o.Data != null) {
                activity.treatureList.addAll(o.Data.List);
                activity.treatureAdapter.notifyDataSetChanged();
                // The page counter points past the first page; with firstPage 1 it becomes 2.
                activity.currentPage = activity.firstPage + 1;
                activity.treatureGridView.setOnItemClickListener(new TreatureItemClickListener2(this));
            }
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
