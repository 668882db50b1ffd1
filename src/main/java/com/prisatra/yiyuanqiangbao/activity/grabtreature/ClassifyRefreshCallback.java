/*
 * Load-more callback for ClassifyDetailActivity. A non-empty page is appended to treatures, the
 * adapter is refreshed, and nextPage moves past the page received. The pull-to-refresh layout is
 * told that loading has finished.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

class ClassifyRefreshCallback implements DataCallback<Treature> {

    final ClassifyDetailActivity activity;

    final PullToRefreshLayout layout;

    ClassifyRefreshCallback(ClassifyDetailActivity classifydetailactivity, PullToRefreshLayout pulltorefreshlayout) {
        activity = classifydetailactivity;
        layout = pulltorefreshlayout;
    }

    @Override
    public void onSuccess(Treature result) {
        activity.purchaseList.clear();
        // After this line, purchaseList holds only the page just received, not earlier pages.
        activity.purchaseList = result.Data.List;
        if (activity.purchaseList.size() == 0) {
            // An empty page leaves nextPage unchanged, so the next load asks for the same page
            // again.
            layout.loadMoreFinish(0);
        } else {
            activity.treatures.addAll(activity.purchaseList);
            activity.adapter.notifyDataSetChanged();
            // For example, CurrentPage 2 sets nextPage to 3.
            activity.nextPage = result.Data.CurrentPage + 1;
            layout.loadMoreFinish(0);
        }
    }

    @Override
    public void onError(String s) {
        ToastUtil.show(activity.getApplicationContext(), s);
        // Errors finish loading with code 1 instead of the 0 used on success.
        layout.loadMoreFinish(1);
    }
}
