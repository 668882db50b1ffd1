/*
 * Handles the reply to AllGrabRecordFragment's first-page request. On success with code 1 it
 * replaces the fragment's record lists with the page, keeps the OrderResult 1 records for display,
 * and shows the empty layout with a button to the main screen when none remain. Errors are shown
 * as a toast.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class AllRecordInitCallback implements DataCallback<GreatureRecord> {
    final AllGrabRecordFragment owner;

    AllRecordInitCallback(AllGrabRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GreatureRecord result) {
        // A reply with Result false or a code other than 1 changes nothing, so the rows already on
        // screen stay.
        if (result.Result) {
            switch (result.Code) {
                case 1:
                    // CurrentPage plus one, e.g. 1 gives 2, so the next load-more asks for the
                    // page after this one.
                    owner.nextPage = result.Data.CurrentPage + 1;
                    owner.allRecords.clear();
                    owner.filteredRecords.clear();
                    // The adapter is still null before the first reply that contains a match.
                    if (owner.adapter != null) {
                        owner.adapter.notifyDataSetChanged();
                    }
                    if (result.Data.List.size() != 0) {
                        owner.allRecords.addAll(result.Data.List);
                        for (int i = 0; i < owner.allRecords.size(); i++) {
                            GreatureRecord.Data.Record record = owner.allRecords.get(i);
                            //过滤出未揭晓的抢宝记录

                            if (record.OrderResult == 1) {
                                owner.emptyLayout.setVisibility(View.GONE);
                                owner.filteredRecords.add(record);
                                // Each matching record builds and sets a new adapter over the same
                                // filteredRecords, so after the loop the list shows every match.
                                owner.adapter = owner.new RecordAdapter(owner.filteredRecords);
                                owner.recordListView.setAdapter(owner.adapter);
                            }
                        }
                    }
                    if (owner.filteredRecords.size() == 0) {
                        owner.emptyLayout.setVisibility(View.VISIBLE);
                        owner.grabButton.setOnClickListener(new GoMainClickListener(this));
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String e) {
        ToastUtil.show(owner.getActivity(), e);
    }
}
