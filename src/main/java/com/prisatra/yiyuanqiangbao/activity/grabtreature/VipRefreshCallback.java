/*
 * Load-more callback for VipActivity. A non-empty page is appended to treatures, the adapter is
 * refreshed, and currentPage moves past the page received. Every path calls loadMoreFinish on the
 * layout.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

class VipRefreshCallback implements DataCallback<Treature> {
    final VipActivity activity;

    final PullToRefreshLayout layout;

    VipRefreshCallback(VipActivity vipactivity, PullToRefreshLayout pulltorefreshlayout) {
        activity = vipactivity;
        layout = pulltorefreshlayout;
    }

    @Override
    public void onSuccess(Treature result) {
        activity.cartTreatures.clear();
        // cartTreatures then holds only the page just received.
        activity.cartTreatures = result.Data.List;
        if (activity.cartTreatures.size() == 0) {
            // An empty page ends loading with code 10 and leaves currentPage as it was; success
            // uses 0 and errors use 1.
            layout.loadMoreFinish(10);
        } else {
            activity.treatures.addAll(activity.cartTreatures);
            activity.adapter.notifyDataSetChanged();
            // For example, CurrentPage 3 sets currentPage to 4.
            activity.currentPage = result.Data.CurrentPage + 1;
            layout.loadMoreFinish(0);
        }
    }

    @Override
    public void onError(String s) {
        ToastUtil.show(activity.getApplicationContext(), s);
        layout.loadMoreFinish(1);
    }
}
