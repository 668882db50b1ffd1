/*
 * Works on state owned by NotifyActivity: it grows the activity's notifyList, refreshes its
 * adapter if one exists, and moves its page counter forward. It then tells the pull layout that
 * loading more is over so the footer can reset.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import com.prisatra.yiyuanqiangbao.bean.Nofity;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

/**
 * Load-more of the old notice list: appends the next page to the rows. NofityResponse delivers
 * null when Code is not 1.
 */
class NoticeMoreCallback implements DataCallback<Nofity> {
	final NotifyActivity activity;
	final PullToRefreshLayout layout;

	NoticeMoreCallback(NotifyActivity activity, PullToRefreshLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onSuccess(Nofity data) {
		if (data != null && data.Result && data.Data != null) {
			// An empty page means the server had nothing past the last page. The user is told
			// everything is shown, and page still advances.
			if (data.Data.List.size() != 0) {
				activity.notifyList.addAll(data.Data.List);
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
			}
			activity.page = data.Data.CurrentPage + 1;
		}
		// This runs after every onSuccess, usable page or not, so a null answer also ends the
		// load-more state.
		layout.loadMoreFinish(0);
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}
}
