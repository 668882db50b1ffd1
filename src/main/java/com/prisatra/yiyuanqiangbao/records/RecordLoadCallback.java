/*
 * Handles the reply to the first win-record request of a HimWinRecordFragment by writing straight
 * into that fragment's fields. An empty list shows the empty text; otherwise the items are
 * replaced, a fresh adapter is built and a click listener is installed that reaches the items back
 * through this callback. Errors become a toast on the fragment's activity.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class RecordLoadCallback implements DataCallback<GreatureRecord> {
    final HimWinRecordFragment owner;

    /**
     * Creates an instance of RecordLoadCallback linked to the specified fragment.
     *
     * @param fragment the fragment that owns this callback
     */
    RecordLoadCallback(HimWinRecordFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(GreatureRecord data) {
        if (data != null ) {
            // Only a reply with Result true, Code 1 and non-null Data is used; any other reply is
            // dropped without a toast.
            if ( data.Result && data.Code==1 && data.Data!= null){//最终成功
                if(data.Data.List.size() == 0){          //如果没数据，外面文字提示显示
                    owner.emptyText.setText("该用户还没有中奖记录哦!");
                    owner.emptyText.setVisibility(View.VISIBLE);
                }else{
                    // Load-more asks for the page after the one shown, e.g. CurrentPage 1 gives
                    // nextPage 2.
                    owner.nextPage = data.Data.CurrentPage+1;
                    owner.emptyText.setVisibility(View.GONE);
                    owner.items.clear();
                    owner.items.addAll(data.Data.List);
                    owner.adapter = owner.new WinRecordAdapter(owner.items);
                    owner.listView.setAdapter(owner.adapter);
                    owner.listView.setOnItemClickListener(new WinRecordItemClickListener(this));
                }

            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtil.show(owner.getActivity(),errorMessage);
    }
}
