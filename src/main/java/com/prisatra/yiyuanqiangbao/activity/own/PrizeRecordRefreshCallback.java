/*
 * Handles a load-more reply for the prize record: new items are appended to prizeInfos and the
 * adapter is refreshed, an empty page gives an all-shown toast, and loadPage advances before the
 * pull-to-refresh footer is closed.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import com.prisatra.yiyuanqiangbao.bean.PrizeRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

class PrizeRecordRefreshCallback implements DataCallback<PrizeRecord> {
	final PrizeRecordActivity activity;
	final PullToRefreshLayout layout;
	
	PrizeRecordRefreshCallback(PrizeRecordActivity activity, PullToRefreshLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onSuccess(PrizeRecord data) {
		if (data.Result && data.Code == 1) {
			activity.loadedPrizes.clear();
			
			if (data.Data.List.size() != 0) {
				// loadedPrizes is swapped for the reply's list, so the clear above only empties
				// the earlier batch.
				activity.loadedPrizes = data.Data.List;
				activity.prizeInfos.addAll(activity.loadedPrizes);
				activity.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.show(YiYuanDuoBaoApplication.appContext, "已全部显示");
			}
			
			// loadPage moves on even for an empty page.
			activity.loadPage = data.Data.CurrentPage + 1;
			layout.loadMoreFinish(0);
		} 
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}
}
