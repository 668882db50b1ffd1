/*
 * Load-more callback for the pull-to-refresh list in LastPublishActivity. Its layout field is the
 * widget whose refresh state this callback closes.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.JoinRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * Appends the next page for load-more. records is not cleared; recordAdapter is set here when
 * LastPublishCallback has not set it (an empty or failed first page).
 */
class LastPublishRefreshCallback implements DataCallback<JoinRecord> {
    private final LastPublishActivity activity;
    private final PullToRefreshLayout layout;

    LastPublishRefreshCallback(LastPublishActivity activity, PullToRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onSuccess(JoinRecord joinRecord) {
        ArrayList<JoinRecord.Data.RecordList> recordList = new ArrayList<JoinRecord.Data.RecordList>();
        if (joinRecord != null) {
            recordList.clear();
            if (joinRecord.Data != null) {
                recordList = joinRecord.Data.List;
                // Data.List is appended to the shared records list that the adapter reads.
                activity.records.addAll(recordList);
                if (activity.recordAdapter == null) {
                    activity.recordAdapter = activity.new RecordAdapter(activity.records);
                    activity.recordListView.setAdapter(activity.recordAdapter);
                    // The item listener wraps a new LastPublishCallback only to reach the
                    // activity. It reads activity.records at click time, so it also sees entries
                    // appended later.
                    activity.recordListView.setOnItemClickListener(new RecordItemClickListener(new LastPublishCallback(activity)));
                    activity.emptyLayout.setVisibility(View.GONE);
                }
                activity.recordAdapter.notifyDataSetChanged();
                // nextPage comes from the server's CurrentPage, so a response for page 3 sets
                // nextPage to 4.
                activity.nextPage = joinRecord.Data.CurrentPage + 1;
                // refreshFinish(0) is reached only when Data is present. A null response or null
                // Data leaves the layout's refresh state unchanged.
                layout.refreshFinish(0);
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
    }
}
