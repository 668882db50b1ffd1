/*
 * Handles the reply to ShareBillFragment.loadShareBills. A non-null reply dismisses the loading
 * dialog and empties the list. Then, when Result is true, Code is 1 and Data is present, it either
 * shows the empty layout and wires the go button, or fills shareBills, sets nextPage and attaches
 * a new adapter.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ShareBillInitCallback implements DataCallback<ShareBill> {
    final ShareBillFragment fragment;

    ShareBillInitCallback(ShareBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ShareBill data) {
        if (null != data) {
            fragment.loadingDialog.dismiss();
            // Clearing and notifying first means a failed or empty reply leaves an empty list
            // instead of stale rows.
            fragment.shareBills.clear();
            if (null != fragment.adapter) {
                fragment.adapter.notifyDataSetChanged();
            }
            if (data.Result && data.Code == 1) {
                if (null != data.Data) {
                    if (data.Data.List.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        // 去抢宝
                        fragment.goButton.setOnClickListener(new EmptyClickListener(this));
                    } else {
                        fragment.nextPage = data.Data.CurrentPage + 1;
                        fragment.emptyLayout.setVisibility(View.GONE);
                        fragment.shareBills.addAll(data.Data.List);
                        // A new adapter over the same shareBills list is built on every non-empty
                        // reply.
                        fragment.adapter = fragment.new ShareBillAdapter(fragment.shareBills);
                        fragment.listView.setAdapter(fragment.adapter);
                    }
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
        fragment.loadingDialog.dismiss();
        ToastUtil.show(fragment.getActivity(), msg);
    }
}
