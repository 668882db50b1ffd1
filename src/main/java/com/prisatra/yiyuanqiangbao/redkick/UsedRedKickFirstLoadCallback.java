/*
 * Handles the page-1 response that UsedRedKickFragment.loadRedKicks asks for, and rebuilds the
 * type-0 list from it. For a non-null result it closes the dialog, clears redKicks and notifies
 * any old adapter. It then fills the list only when Result is true, Code is 1 and Data is present.
 */
package com.prisatra.yiyuanqiangbao.redkick;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.RedKickList;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class UsedRedKickFirstLoadCallback implements  DataCallback<RedKickList> {
    final UsedRedKickFragment fragment;

    UsedRedKickFirstLoadCallback(UsedRedKickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RedKickList result) {
        if (result!=null) {
            fragment.loadingDialog.dismiss();
            fragment.redKicks.clear();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            if (result.Result) {
                if (result.Code==1) {
                    if (result.Data != null) {
                        // An empty page shows emptyView and hides emptyLayout, the section inside
                        // the list footer.
                        if (result.Data.List.size() == 0) {
                            fragment.emptyView.setVisibility(View.VISIBLE);
                            fragment.emptyLayout.setVisibility(View.GONE);
                        } else {
                            fragment.nextPage=result.Data.CurrentPage+1;
                            fragment.emptyView.setVisibility(View.GONE);
                            fragment.redKicks.addAll(result.Data.List);
                            // A new adapter is made on each successful load; load-more later
                            // notifies this instance after appending to redKicks.
                            fragment.adapter = fragment.new UsedRedKickAdapter(fragment.redKicks);
                            fragment.listView.setAdapter(fragment.adapter);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onError(String errorMessage) {
        fragment.loadingDialog.dismiss();
        ToastUtil.show(fragment.getActivity(),errorMessage);
    }
}
