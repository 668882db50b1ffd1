/*
 * Handles the first load of the prize record: the loading dialog is dismissed, and a reply with
 * Result true and Code 1 clears prizeInfos, then either shows the no-record layout with a button
 * leading to MainActivity or refills the list, notifies the shared adapter and sets the next page.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.PrizeRecord;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class PrizeRecordLoadCallback implements DataCallback<PrizeRecord> {
	final PrizeRecordActivity activity;
	
	PrizeRecordLoadCallback(PrizeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PrizeRecord data) {
		activity.loadingDialog.dismiss();
		if (null != data) {
			if (data.Result) {
				if (data.Code == 1) {
					// The list is cleared before Data is checked, so a null Data leaves it empty.
					activity.prizeInfos.clear();
					if (data.Data != null) {
						if (data.Data.List.size() == 0) {
							activity.noRecordLayout.setVisibility(View.VISIBLE);
							activity.grabButton.setOnClickListener(new PrizeRecordEmptyClickListener(this));
						} else {
							// For example CurrentPage 1 sets loadPage to 2 for the next load-more.
							activity.loadPage = data.Data.CurrentPage + 1;
							activity.noRecordLayout.setVisibility(View.GONE);
							activity.prizeInfos.addAll(data.Data.List);
							activity.adapter.notifyDataSetChanged();
						}
					}
				}
			} 
		}
	}

	@Override
	public void onError(String error) {
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity.getApplicationContext(), error);
	}
}
