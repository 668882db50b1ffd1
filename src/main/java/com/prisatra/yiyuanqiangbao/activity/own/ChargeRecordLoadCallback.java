/*
 * Handles one page of recharge records. On success it appends the entries to the activity's shared
 * chargeList, creates the adapter on first use, advances nextPage and ends the load-more
 * animation. On error it shows the message as a toast.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

import com.prisatra.yiyuanqiangbao.adapter.ChargeRecordAdapter;
import com.prisatra.yiyuanqiangbao.bean.ChargeRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

class ChargeRecordLoadCallback implements DataCallback<ChargeRecord> {
    final ChargeRecordActivity activity;
    final PullToRefreshLayout layout;

    ChargeRecordLoadCallback(ChargeRecordActivity activity, PullToRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onSuccess(ChargeRecord result) {
        ArrayList<ChargeRecord.Data.ChargeList> chargeLists = new ArrayList<>();
        if (result.Result) {
            chargeLists.clear();

            if (result.Data != null) {
                // An empty page leaves the list unchanged and only shows a toast.
                if (result.Data.List.size() != 0) {
                    chargeLists = result.Data.List;
                    activity.chargeList.addAll(chargeLists);
                    // The adapter is built once over the shared chargeList, so later pages only
                    // need notifyDataSetChanged. The empty-state view is hidden only at that first
                    // creation.
                    if (activity.adapter == null) {
                        activity.adapter = new ChargeRecordAdapter(activity.chargeList);
                        activity.listView.setAdapter(activity.adapter);
                        activity.emptyLayout.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
                }

                // Runs for empty and non-empty pages alike; for example, CurrentPage 3 sets
                // nextPage to 4. loadMoreFinish is reached only when Result is true and Data is
                // non-null.
                activity.nextPage = result.Data.CurrentPage + 1;
                layout.loadMoreFinish(0);
            }
        }
    }

    @Override
    public void onError(String result) {
        ToastUtil.show(activity.getApplicationContext(), result);
    }
}
