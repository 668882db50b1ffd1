/*
 * Handles a load-more response. On a successful result it appends the page's posts to the
 * fragment's shares and refreshes the adapter, or shows a toast for an empty page, then advances
 * nextPage and ends the load-more indicator.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ShareBillLoadMoreCallback implements DataCallback<ShareBill_Has> {
    final ShareBillRefreshListener refreshListener;
    ShareBillLoadMoreCallback(ShareBillRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
    @Override
    public void onSuccess(ShareBill_Has data) {
        if(data != null){
            refreshListener.fragment.newShares.clear();
            if(data.Result && data.Code == 1){
                if (data.Data != null) {
                    if (data.Data.List.size() != 0){
                        // newShares now points at the response's own list, whose entries are then
                        // copied into shares.
                        refreshListener.fragment.newShares = data.Data.List;
                        refreshListener.fragment.shares.addAll(refreshListener.fragment.newShares);
                        refreshListener.fragment.adapter.notifyDataSetChanged();
                    } else{
                        ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                    }
                    // nextPage advances even for an empty page, e.g. an empty CurrentPage 3 still
                    // sets it to 4.
                    refreshListener.fragment.nextPage = data.Data.CurrentPage + 1;
                }
                // This runs only for a successful result; a failed or null response leaves the
                // indicator as the refresh listener left it.
                refreshListener.fragment.refreshLayout.loadMoreFinish(0);
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(YiYuanDuoBaoApplication.appContext, error);
    }
}
