/*
 * Merges a load-more reply into HasShareFragment. A non-empty page becomes currentList, is
 * appended to shareBills, and the adapter is notified. An empty page only shows a toast. Whenever
 * Data is present, nextPage becomes CurrentPage + 1, e.g. 2 becomes 3. Errors are toasted.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ShareRecordLoadCallback implements DataCallback<ShareBill_Has> {

    final ShareRecordRefreshListener refreshListener;

    ShareRecordLoadCallback(ShareRecordRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onSuccess(ShareBill_Has data) {
    /*更新数据*/
        if (data != null) {
            // currentList is cleared for any non-null reply, before the success check.
            refreshListener. fragment.currentList.clear();
            if (data.Result && data.Code == 1) {
                if (data.Data != null) {
                    if (data.Data.List.size() == 0) {
                        ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                    }else {
                        refreshListener.fragment. currentList = data.Data.List;
                        refreshListener.fragment. shareBills.addAll(refreshListener. fragment.currentList);
                        // This relies on the adapter that HasShareCallback builds from a non-empty
                        // first page.
                        refreshListener.fragment. adapter.notifyDataSetChanged();
                    }
                    /*更新分页数据*/
                    refreshListener.fragment.nextPage = data.Data.CurrentPage+1;
                }
                // The load-more state is ended here only when Result is true and Code is 1.
                refreshListener.fragment. refreshLayout.loadMoreFinish(0);
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(YiYuanDuoBaoApplication.appContext, error);
    }
}
