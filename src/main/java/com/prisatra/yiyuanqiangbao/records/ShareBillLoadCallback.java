/*
 * Handles the reply to the first share-bill request and writes it into ShareBillFragment's fields.
 * An empty list shows the empty text. Otherwise it replaces records, stores nextPage and sets a
 * new adapter on the list.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ShareBillLoadCallback implements DataCallback<ShareBill> {
    final ShareBillFragment owner;

    /**
     * Creates an instance of ShareBillLoadCallback linked to the specified fragment.
     *
     * @param fragment the fragment that owns this callback
     */
    ShareBillLoadCallback(ShareBillFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(ShareBill data) {
        if (data != null) {
            // Only Code 1 with Result true and non-null Data is used; anything else is ignored
            // without a toast.
            if (data.Code==1 && data.Result  && data.Data!=null) {
                if (data.Data.List.size() == 0) {          //如果没数据，外面文字提示显示
                    owner.emptyView.setText("该用户还没有晒单哦!");
                    owner.emptyView.setVisibility(View.VISIBLE);
                } else {
                    // nextPage is stored only when the page has rows, e.g. CurrentPage 1 gives 2.
                    owner.nextPage = data.Data.CurrentPage + 1;
                    owner.emptyView.setVisibility(View.GONE);
                    owner.records.clear();
                    owner.records.addAll(data.Data.List);
                    // A fresh adapter is made on each successful load, so a reload discards the
                    // old one.
                    owner.adapter = owner.new ShareBillAdapter(owner.records);
                    owner.listView.setAdapter(owner.adapter);
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtil.show(YiYuanDuoBaoApplication.appContext,errorMessage);
    }
}
