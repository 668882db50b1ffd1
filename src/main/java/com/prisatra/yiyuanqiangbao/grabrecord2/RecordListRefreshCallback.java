/*
 * Handles each load-more response for RecordListFragment2 by appending the returned page to
 * records. pageRecords is cleared on every success call; then, for Result true and Code 1, a
 * non-empty page is appended and the adapter notified, while an empty page shows a toast that
 * everything is shown. currentPage advances whenever Data is present, and errors only toast.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class RecordListRefreshCallback implements DataCallback<GreatureRecord> {

    final RecordListRefreshListener refreshListener;

    RecordListRefreshCallback(RecordListRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onSuccess(GreatureRecord greatureRecord) {
        // records holds its own entries, so clearing the previous page's list removes no rows.
        refreshListener.fragment.pageRecords.clear();
        if (greatureRecord.Result && greatureRecord.Code == 1) {
            if (greatureRecord.Data != null) {
                if (greatureRecord.Data.List.size() != 0) {
                    refreshListener.fragment.pageRecords = greatureRecord.Data.List;
                    refreshListener.fragment.records.addAll(refreshListener.fragment.pageRecords);
                    refreshListener.fragment.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(YiYuanDuoBaoApplication.appContext,
                            "已全部显示");
                }
                // Advancing on an empty page too means the next load-more asks for the page after
                // it: CurrentPage 3 gives 4.
                refreshListener.fragment.currentPage = greatureRecord.Data.CurrentPage + 1;
            }
            // Reached only for Result true and Code 1; other replies leave the layout's load-more
            // state as onLoadMore set it.
            refreshListener.fragment.refreshLayout.loadMoreFinish(0);

        }
    }

    @Override
    public void onError(String error) {
        // currentPage is unchanged, so the next load-more requests the same page again.
        ToastUtil.show(refreshListener.fragment.getActivity(),error);
    }
}
