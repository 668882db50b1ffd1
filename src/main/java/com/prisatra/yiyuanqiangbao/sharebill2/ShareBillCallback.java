/*
 * Handles the first-page response for UnsharedBillFragment. An empty valid page shows
 * noRecordLayout and wires grabButton to GoToHomeClickListener. A non-empty page fills
 * unsharedBills, sets nextPage for load-more and installs a new UnsharedBillAdapter.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ShareBillCallback implements DataCallback<ShareBill> {
        final UnsharedBillFragment fragment;

    ShareBillCallback(UnsharedBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ShareBill result) {
        if (result != null) {
            // A null result skips everything, including dismissing the dialog.
            fragment.loadingDialog.dismiss();
            // The list is emptied before Result and Code are checked, so a failed response still
            // leaves an empty list on screen.
            fragment.unsharedBills.clear();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            if (result.Result && result.Code == 1 && result.Data != null) {
                // 无记录
                if (result.Data.List.size() == 0) {
                    fragment.noRecordLayout.setVisibility(View.VISIBLE);
                    fragment.grabButton.setOnClickListener(new GoToHomeClickListener(this));
                } else {
                    // 保存当前页号
                    fragment.nextPage = result.Data.CurrentPage + 1;


                    fragment.noRecordLayout.setVisibility(View.GONE);
                    fragment.unsharedBills.addAll(result.Data.List);
                    // A new adapter over the same unsharedBills list that MoreShareBillCallback
                    // appends to and notifies.
                    fragment.adapter = fragment.new UnsharedBillAdapter(fragment.unsharedBills);
                    fragment.listView.setAdapter(fragment.adapter);
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        fragment.loadingDialog.dismiss();
        ToastUtil.show(fragment.getActivity(), error);
    }
}
