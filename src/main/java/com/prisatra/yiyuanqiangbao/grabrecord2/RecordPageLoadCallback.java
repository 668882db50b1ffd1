/*
 * Appends one further page of grab records after a load-more request made through
 * RecordRefreshListener2. The list fields and adapter are reached as owner.owner. It adds the page
 * to records, notifies the adapter, advances nextPage and ends the load-more indicator, and errors
 * are shown as a toast.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class RecordPageLoadCallback implements DataCallback<GreatureRecord> {
    final RecordRefreshListener2 owner;

    RecordPageLoadCallback(RecordRefreshListener2 refreshListener) {
        this.owner = refreshListener;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        // Cleared before the reply is checked. records only holds copies of the earlier elements,
        // so rows already shown stay.
        owner.owner.recordList.clear();
        if (result.Result) {
            if (result.Code == 1) {
                if (result.Data != null) {
                    if (result.Data.List.size() != 0) {
                        // Adding the reply's list to records and then notifying the existing
                        // adapter shows the new rows without rebuilding it.
                        owner.owner.recordList = result.Data.List;
                        owner.owner.records.addAll(owner.owner.recordList);
                        owner.owner.adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                    }
                    // Runs for empty pages too. For example, CurrentPage 5 makes the next request
                    // ask for page 6.
                    owner.owner.nextPage = result.Data.CurrentPage + 1;
                }
                // Reached only when Code is 1. Other replies do not call loadMoreFinish here.
                owner.owner.refreshLayout.loadMoreFinish(0);
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(owner.owner.getActivity(), error);
    }
}
