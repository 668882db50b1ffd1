/*
 * Loads the first page of recent-result records into LastPublishActivity. When the page has no
 * entries, it shows the empty layout instead of the list.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.JoinRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import java.util.ArrayList;

class LastPublishCallback implements DataCallback<JoinRecord> {
    /**
     * Package-visible so that RecordItemClickListener can reach the activity and its records.
     */
    final LastPublishActivity activity;

    LastPublishCallback(LastPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JoinRecord joinRecord) {
        // The records are cleared before any check, so a failed or null response leaves the list
        // empty.
        this.activity.records.clear();
        if (joinRecord != null && joinRecord.Code == 1 && joinRecord.Result) {
            if (joinRecord.Data != null) {
                ArrayList<JoinRecord.Data.RecordList> recordList = joinRecord.Data.List;
                if (recordList.size() == 0) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyLayout.setVisibility(View.GONE);
                    this.activity.records.addAll(recordList);
                    // A new adapter and item listener are created on each non-empty load.
                    activity.recordAdapter = this.activity.new RecordAdapter(this.activity.records);
                    activity.recordListView.setAdapter(activity.recordAdapter);
                    activity.recordListView.setOnItemClickListener(new RecordItemClickListener(this));
                }
                // nextPage is set from the activity's page field only when Data is present, and
                // that includes an empty page.
                activity.nextPage = activity.page + 1;
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
    }
}
