/*
 * Handles a load-more reply for the notice list: new items are appended to notifyList and the
 * existing adapter is notified, an empty page shows an all-shown toast, and the page counter
 * advances before the pull-to-refresh footer is closed.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import com.prisatra.yiyuanqiangbao.bean.Nofity;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

/**
 * 加载更多回调
 */
class NotifyRefreshCallback implements DataCallback<Nofity> {
	final NotifyActivity2 activity;
	final PullToRefreshLayout layout;
	
	NotifyRefreshCallback(NotifyActivity2 activity, PullToRefreshLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onSuccess(Nofity data) {
		if (data.Result && data.Code == 1) {
			activity.loadedNotifyList.clear();

			if (data.Data != null) {
				if (data.Data.List.size() != 0) {
					// The field is replaced by the reply's list, so the clear above empties only
					// the previous batch object.
					activity.loadedNotifyList = data.Data.List;

					activity.notifyList.addAll(activity.loadedNotifyList);
					activity.adapter.notifyDataSetChanged();
				} else {
					ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
				}
				activity.page = data.Data.CurrentPage + 1;
				layout.loadMoreFinish(0);
			}
		} 
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}
}
