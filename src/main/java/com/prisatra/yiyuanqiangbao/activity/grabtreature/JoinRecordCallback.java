/*
 * Receives one page of join records, appends it to joinRecords and refreshes the adapter if one is
 * set. It then advances pageIndex past the returned page and ends the pull-up load; an empty page
 * shows bottomText instead.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.JoinRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

/**
 * 参与记录回调
 *
 */
class JoinRecordCallback implements DataCallback<JoinRecord> {

    TreatureDetailActivity activity;
    PullToRefreshLayout refreshLayout;

    JoinRecordCallback(TreatureDetailActivity activity, PullToRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onSuccess(JoinRecord object) {
        // loadMoreFinish is only called when Result is true. A false result or onError leaves the
        // layout untouched.
        if (object.Result) {
            //参与记录
            if (object.Data.List.size() != 0) {
                // Inserting at size() appends, which keeps earlier pages first.
                activity.joinRecords.addAll(activity.joinRecords.size(), object.Data.List);
                if (activity.joinRecordAdapter != null) {
                    activity.joinRecordAdapter.notifyDataSetChanged();
                }
            } else {
                activity.bottomText.setVisibility(View.VISIBLE);
            }
            // pageIndex follows the server's CurrentPage, so page 2 sets 3. It advances even when
            // the page was empty.
            activity.pageIndex = (object.Data.CurrentPage + 1);
            refreshLayout.loadMoreFinish(0);//加载完成
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Errors only show a toast.
        ToastUtil.show(activity.getApplicationContext(), errorMsg);
    }

}
