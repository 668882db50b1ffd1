/*
 * Load-more responses come here from HimRecordRefreshListener.onLoadMore, and each field change
 * goes through loader.fragment.
 */
package com.prisatra.yiyuanqiangbao.records;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * Appends a further page of records to items and notifies the existing adapter. This needs
 * adapter, which is set by FirstRecordsCallback.
 */
class MoreRecordsCallback implements DataCallback<GreatureRecord> {
        final HimRecordRefreshListener loader;

    MoreRecordsCallback(HimRecordRefreshListener loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        // Empties the list left from the previous page; items already holds its elements, so those
        // rows stay.
        loader.fragment.newRecords.clear();
        if (result.Result && result.Code == 1) {
            if (result.Data != null) {
                if (result.Data.List.size() != 0) {
                    // newRecords now refers to the response's own list rather than holding a copy.
                    loader.fragment.newRecords = result.Data.List;
                    loader.fragment.items.addAll(loader.fragment.newRecords);
                    loader.fragment.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                }
                // Advances even when the page was empty, e.g. CurrentPage 3 gives nextPage 4.
                loader.fragment.nextPage = result.Data.CurrentPage + 1;
            }

            // 刷新关闭
            loader.fragment.refreshLayout.loadMoreFinish(0);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(loader.fragment.getActivity(), error);
    }
}
