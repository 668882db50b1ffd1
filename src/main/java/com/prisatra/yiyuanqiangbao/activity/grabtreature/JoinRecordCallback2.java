/*
 * Loads a page of join records for TreatureDetailActivity. A reply with Code 1 and Result true
 * replaces joinRecords, binds a new JoinRecordAdapter to joinRecordList, and sets pageIndex past
 * the received page. Other replies change nothing, and errors are shown as a toast.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.JoinRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class JoinRecordCallback2 implements DataCallback<JoinRecord> {

    final TreatureDetailActivity activity;

    JoinRecordCallback2(TreatureDetailActivity treaturedetailactivity) {
        this.activity = treaturedetailactivity;
    }

    @Override
    public void onSuccess(JoinRecord result) {
        if (result.Code == 1 && result.Result) {
            activity.joinRecords.clear();
            activity.joinRecords.addAll(result.Data.List);
            activity.joinRecordAdapter = activity.new JoinRecordAdapter(activity.joinRecords);
            activity.joinRecordList.setAdapter(activity.joinRecordAdapter);
            // For example, CurrentPage 1 sets pageIndex to 2.
            activity.pageIndex = result.Data.CurrentPage + 1;
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtil.show(activity.getApplicationContext(), errorMessage);
    }
}
