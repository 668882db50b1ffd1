/*
 * Appends one further page of grab records to RecordListFragment after a load-more request made by
 * PullRefreshListener. It adds the page's records to the shared records list, notifies the current
 * adapter, advances nextPage and ends the load-more indicator. Errors are shown as a toast.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class HimRecordPageLoadCallback implements DataCallback<GreatureRecord> {
    final PullRefreshListener listener;

    HimRecordPageLoadCallback(PullRefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        // Cleared before any check on the reply. records only received copies of its elements
        // through addAll, so clearing it never removes rows already shown.
        listener.fragment.recordList.clear();
        if (result.Result) {
            if (result.Code == 1) {
                if (result.Data != null) {
                    if (result.Data.List.size() != 0) {
                        // recordList now points at the reply's own list, and the next call clears
                        // that list.
                        listener.fragment.recordList = result.Data.List;
                        listener.fragment.records.addAll(listener.fragment.recordList);
                        // The adapter holds records itself, so appending and then notifying is
                        // enough to show the new rows without building a new adapter.
                        listener.fragment.adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                    }
                    // Advances even when the page was empty. For example, CurrentPage 3 sets
                    // nextPage to 4.
                    listener.fragment.nextPage = result.Data.CurrentPage + 1;
                }
                // Reached only when Code is 1.
                listener.fragment.refreshLayout.loadMoreFinish(0);
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(listener.fragment.getActivity(), error);
    }
}
