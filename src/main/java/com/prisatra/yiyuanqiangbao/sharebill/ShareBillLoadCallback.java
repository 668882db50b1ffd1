/*
 * Handles the first-page share-bill response. It dismisses the loading dialog and replaces the
 * fragment's shares with the page, setting nextPage and a new adapter, or shows the empty layout
 * with a go-home button when the page is empty.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ShareBillLoadCallback implements DataCallback<ShareBill_Has> {
    final MyShareBillFragment fragment;
    ShareBillLoadCallback(MyShareBillFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(ShareBill_Has data) {
        if(data != null){
            fragment.loadingDialog.dismiss();
            // shares is cleared before the result is checked, so a response with Result false or
            // Code other than 1 still empties it.
            fragment.shares.clear();
            if(data.Result && data.Code == 1){
                if(data.Data != null ){
                    if(data.Data.List.size() != 0) {
                        // The next page is the server's page plus one, e.g. CurrentPage 1 makes
                        // the next load-more ask for page 2.
                        fragment.nextPage = data.Data.CurrentPage + 1;
                        fragment.emptyLayout.setVisibility(View.GONE);
                        fragment.shares.addAll(data.Data.List);
                        // The adapter is created only here; the load-more callback calls
                        // notifyDataSetChanged on it, so it must exist first.
                        fragment.adapter = fragment.new ShareBillAdapter(fragment.shares);
                        fragment.listView.setAdapter(fragment.adapter);
                    }else{
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.grabButton.setOnClickListener(new GoHomeClickListener(this));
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
