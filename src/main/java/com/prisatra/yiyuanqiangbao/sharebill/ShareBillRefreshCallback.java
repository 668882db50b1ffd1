/*
 * Handles the reply to a load-more request from ShareBillRefreshListener2. When Result is true and
 * Code is 1, it appends a non-empty page and notifies the adapter, or toasts that everything is
 * shown. It then advances nextPage and finishes the load-more state. On error it dismisses the
 * loading dialog and toasts the message.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ShareBillRefreshCallback implements DataCallback<ShareBill> {
    final ShareBillRefreshListener2 parent;

    ShareBillRefreshCallback(ShareBillRefreshListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ShareBill data) {
        parent.fragment.loadedList.clear();
        if (data.Result && data.Code == 1) {
            if (null != data.Data) {
                if (data.Data.List.size() != 0) {
                    parent.fragment.loadedList = data.Data.List;
                    // addAll copies the elements, so clearing loadedList on the next reply does
                    // not remove them from shareBills.
                    parent.fragment.shareBills.addAll(parent.fragment.loadedList);
                    parent.fragment.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                }
                // nextPage advances even on an empty page, so CurrentPage 3 sets it to 4.
                parent.fragment.nextPage = data.Data.CurrentPage + 1;
            }
            parent.fragment.refreshLayout.loadMoreFinish(0);
        }
    }

    @Override
    public void onError(String msg) {
        parent.fragment.loadingDialog.dismiss();
        ToastUtil.show(parent.fragment.getActivity(), msg);
    }
}
