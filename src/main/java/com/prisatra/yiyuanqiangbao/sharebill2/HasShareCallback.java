/*
 * Handles the reply to HasShareFragment's first share-records request. On any non-null reply it
 * dismisses the loading dialog and empties shareBills. If the server reports success, an empty
 * page shows the no-record layout and wires its button to the main tab. A non-empty page fills
 * shareBills, sets nextPage and installs a new adapter. On error it dismisses the dialog and
 * toasts the message.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class HasShareCallback implements DataCallback<ShareBill_Has> {


    final HasShareFragment fragment;

    HasShareCallback(HasShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ShareBill_Has data) {

        // The whole update sits inside the null check, so a null reply neither dismisses the
        // dialog nor touches the list.
        if (data != null) {
            fragment.loadingDialog.dismiss();
            fragment.shareBills.clear();
            if (data.Result && data.Code == 1) {
                if (data.Data != null) {
                    if (data.Data.List.size() == 0) {
                        fragment.noRecordLayout.setVisibility(View.VISIBLE);
                        fragment.grabButton.setOnClickListener(new MainTabClickListener(this));
                    }else {
                        // The next load-more request asks for the page after the one just
                        // received, e.g. CurrentPage 1 makes nextPage 2.
                        fragment. nextPage = data.Data.CurrentPage + 1;
                        fragment. noRecordLayout.setVisibility(View.GONE);
                        fragment. shareBills.addAll(data.Data.List);
                        // A new adapter wraps the same shareBills list, so later pages can append
                        // to that list and notify this adapter.
                        fragment. adapter = fragment.new HasShareAdapter(fragment.shareBills);
                        fragment.listView.setAdapter(fragment.adapter);
                    }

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
