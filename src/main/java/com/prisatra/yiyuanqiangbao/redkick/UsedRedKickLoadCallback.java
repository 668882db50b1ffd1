/*
 * Appends a load-more page to UsedRedKickFragment's list. A non-empty page goes into redKicks and
 * the adapter is notified; an empty page shows the toast saying everything is already shown.
 */
package com.prisatra.yiyuanqiangbao.redkick;

import com.prisatra.yiyuanqiangbao.bean.RedKickList;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class UsedRedKickLoadCallback implements DataCallback<RedKickList> {
    final UsedRedKickRefreshListener refreshListener;

    UsedRedKickLoadCallback(UsedRedKickRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onSuccess(RedKickList result) {
        // Empties the previous page's list object; redKicks holds its own references, so the shown
        // rows stay.
        refreshListener.fragment.loadedKicks.clear();
        if (result.Result) {
            if (result.Code == 1) {
                if (result.Data != null) {
                    if (result.Data.List.size()!=0) {
                        refreshListener.fragment.loadedKicks = result.Data.List;
                        refreshListener.fragment.redKicks.addAll(refreshListener.fragment.loadedKicks);
                        refreshListener.fragment.adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(YiYuanDuoBaoApplication.appContext,"已全部显示");
                    }
                    // Set for empty pages too, e.g. an empty CurrentPage 4 still makes nextPage 5.
                    refreshListener.fragment.nextPage=result.Data.CurrentPage+1;
                }
                refreshListener.fragment.refreshLayout.loadMoreFinish(0);
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Closes the loading dialog, which the first-load callback may already have closed.
        refreshListener.fragment.loadingDialog.dismiss();
        ToastUtil.show(refreshListener.fragment.getActivity(),errorMessage);
    }
}
