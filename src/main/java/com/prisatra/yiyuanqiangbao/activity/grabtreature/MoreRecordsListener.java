package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

/**
 * 加载更多记录. onLoadMore sets it last on grabRequest, which only the grab tab sends, so it
 * appends to the grab records.
 */
class MoreRecordsListener extends MoreGrabRecordsListener {

    MoreRecordsListener(UserCenterActivity activity, PullToRefreshLayout layout) {
        super(activity, layout);
    }
}
