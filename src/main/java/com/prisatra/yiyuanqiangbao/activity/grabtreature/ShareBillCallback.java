/*
 * Appends the next page of share entries to the share list activity's data, refreshes its adapter,
 * then ends the pull layout's load-more state. Errors toast their message and finish with code 1,
 * while each success path finishes with code 0.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 加载更多数据
 *
 */
class ShareBillCallback implements DataCallback<ShareBill> {
    final ShareBillActivity activity;
    final PullToRefreshLayout layout;
    ShareBillCallback(ShareBillActivity activity, PullToRefreshLayout layout){
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public void onError(final String err) {
        ToastUtil.show(activity.getApplicationContext(), err);
        layout.loadMoreFinish( 1 );
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void onSuccess(ShareBill data) {
        ArrayList<ShareBill.Data.ShareBillList> newshareBills = new ArrayList<>();
        // A false Result changes nothing except that loadMoreFinish is still called.
        if(data.Result) {
            newshareBills.clear();
            // An empty page shows an "all shown" toast and adds nothing, but the page counter
            // below still advances.
            if(data.Data.List.size() != 0) {
                newshareBills = data.Data.List;
                activity.shareBills.addAll(newshareBills);
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
            }
            // The next request uses the server's current page plus one, so page 3 leads to 4.
            activity.nextPage = data.Data.CurrentPage + 1;
        }
        layout.loadMoreFinish( 0 );
    }
}
