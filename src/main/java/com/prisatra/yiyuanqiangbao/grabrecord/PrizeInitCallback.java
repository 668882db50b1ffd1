/*
 * Handles the first-page reply for PrizeRecordFragment. On success with code 1 it replaces
 * allRecords and prizeRecords with the page and keeps records whose OrderResult is 3. It then
 * switches between the list and the empty layout. Errors become a toast.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class PrizeInitCallback implements DataCallback<GreatureRecord> {
    final PrizeRecordFragment owner;

    PrizeInitCallback(PrizeRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GreatureRecord resultData) {
        if (resultData.Result) {
            switch (resultData.Code) {
                case 1:
                    // Both lists are cleared before the null check, so a reply without Data leaves
                    // them empty and returns without touching the views or nextPage.
                    owner.allRecords.clear();
                    owner.prizeRecords.clear();
                    if (resultData.Data == null) {
                        return;
                    }
                    owner.nextPage = resultData.Data.CurrentPage + 1;
                    owner.allRecords.addAll(resultData.Data.List);

                    for (int i = 0; i < owner.allRecords.size(); i++) {
                        GreatureRecord.Data.Record record = owner.allRecords.get(i);
                        if (record.OrderResult == 3) {
                            owner.prizeRecords.add(record);
                            // The refresh layout is made visible again here because an earlier
                            // reply with no match hides it.
                            owner.refreshLayout.setVisibility(View.VISIBLE);
                            owner.emptyLayout.setVisibility(View.GONE);
                            // Each match sets a new adapter over prizeRecords, so the last one set
                            // shows every match.
                            owner.adapter = owner.new PrizeRecordAdapter(owner.prizeRecords);
                            owner.recordListView.setAdapter(owner.adapter);

                        }
                    }
                    if (owner.prizeRecords.size() == 0) {
                        // Hiding the whole refresh layout when nothing matches also takes away its
                        // pull gestures until a later reply shows it again.
                        owner.refreshLayout.setVisibility(View.GONE);
                        owner.emptyLayout.setVisibility(View.VISIBLE);
                        owner.grabButton.setOnClickListener(new PrizeGoMainClickListener(this));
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
