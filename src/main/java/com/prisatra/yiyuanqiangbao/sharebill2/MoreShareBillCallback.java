/*
 * Handles load-more responses for the unshared-bill list, reaching UnsharedBillFragment as
 * fragment.fragment through the UnsharedRefreshListener kept in the field named fragment. On a
 * valid non-empty page it appends to unsharedBills and notifies the adapter that ShareBillCallback
 * installed.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class MoreShareBillCallback implements DataCallback<ShareBill> {
    final UnsharedRefreshListener fragment;

    MoreShareBillCallback(UnsharedRefreshListener listener) {
        this.fragment = listener;
    }

    @Override
    public void onSuccess(ShareBill result) {
        // Empties the previous page's list; its elements are already in unsharedBills.
        fragment.fragment.currentList.clear();
        if (result.Result && result.Code == 1) {
            if (result.Data != null) {
                if (result.Data.List.size() != 0) {
                    fragment.fragment.currentList = result.Data.List;
                    fragment.fragment.unsharedBills.addAll(fragment.fragment.currentList);
                    fragment.fragment.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                }
                // Advances even on an empty page, e.g. CurrentPage 2 gives nextPage 3.
                fragment.fragment.nextPage = result.Data.CurrentPage + 1;
            }

            // 刷新关闭
            fragment.fragment.refreshLayout.loadMoreFinish(0);
        }
    }

    @Override
    public void onError(String error) {
        // Only the error path dismisses the loading dialog in this class.
        fragment.fragment.loadingDialog.dismiss();
        ToastUtil.show(fragment.fragment.getActivity(), error);

    }
}
