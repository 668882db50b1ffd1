/*
 * Appends the next page of win records after a load-more started through a
 * WinRecordRefreshListener, reaching the fragment through that listener.
 */
package com.prisatra.yiyuanqiangbao.records;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class RecordRefreshCallback implements DataCallback<GreatureRecord> {
    final WinRecordRefreshListener owner;

    /**
     * Creates an instance of RecordRefreshCallback linked to the specified listener.
     *
     * @param listener the listener that owns this callback
     */
    RecordRefreshCallback(WinRecordRefreshListener listener) {
        owner = listener;
    }

    @Override
    public void onSuccess(GreatureRecord data) {
        // Cleared before the reply is checked; on success the field is then pointed at the reply's
        // own list rather than filled.
        owner.fragment.newRecords.clear();
        if(data.Result && data.Code == 1 ){
            if (data.Data!= null){
                if(data.Data.List.size()!=0){
                    owner.fragment.newRecords = data.Data.List;
                    // items is appended to, not replaced, so earlier pages stay and the existing
                    // adapter only needs a change notification.
                    owner.fragment.items.addAll(owner.fragment.newRecords);
                    owner.fragment.adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                }
                // nextPage advances even when the page was empty, e.g. CurrentPage 3 gives
                // nextPage 4.
                owner.fragment.nextPage = data.Data.CurrentPage+1;
            }
            owner.fragment.refreshLayout.loadMoreFinish(0);
        }
    }
    @Override
    public void onError(String errorMessage) {
        ToastUtil.show(owner.fragment.getActivity(),errorMessage);
    }


}
