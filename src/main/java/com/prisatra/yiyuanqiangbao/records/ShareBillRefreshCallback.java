/*
 * Appends the next page of share bills after a load-more, reaching the fragment through the
 * listener's owner field.
 */
package com.prisatra.yiyuanqiangbao.records;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ShareBillRefreshCallback implements DataCallback<ShareBill> {
    final ShareBillRefreshListener owner;

    /**
     * Creates an instance of ShareBillRefreshCallback linked to the specified listener.
     *
     * @param listener the listener that owns this callback
     */
    ShareBillRefreshCallback(ShareBillRefreshListener listener) {
        owner = listener;
    }

    @Override
    public void onSuccess(ShareBill data) {
        // Cleared before the reply is checked; on success the field is then pointed at the reply's
        // own list.
        owner.owner.latestRecords.clear();
        if(data.Result && data.Code == 1 ){
            if (data.Data!= null){
                if(data.Data.List.size()!=0){
                    owner.owner.latestRecords  = data.Data.List;
                    // Appending to records and notifying the existing adapter keeps the rows
                    // already shown.
                    owner.owner.records.addAll(owner.owner.latestRecords);
                    owner.owner.adapter.notifyDataSetChanged();
                }else{
                    // An empty page only shows a toast, while nextPage below still moves on.
                    ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                }
                // nextPage advances on any reply with Data, e.g. CurrentPage 2 gives 3.
                owner.owner.nextPage = data.Data.CurrentPage+1;
            }
            owner.owner.refreshLayout.loadMoreFinish(0);
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtil.show(YiYuanDuoBaoApplication.appContext, errorMessage);
    }


}
