/*
 * Handles the first page of notices: it dismisses the loading dialog, then on a reply with Code 1
 * and Result true replaces notifyList with the returned items, builds a fresh adapter for the list
 * view and records the next page to request; an empty list shows the empty layout instead.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.Nofity;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 消息列表加载数据回调
 */
class NotifyListLoadCallback implements DataCallback<Nofity> {
	final NotifyActivity2 activity;
	
	NotifyListLoadCallback(NotifyActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Nofity data) {
		activity.loadingDialog.dismiss();
		if (null != data) {
			if (data.Code == 1) {
				if (data.Result) {
					if (data.Data.List.size() != 0) {
						activity.emptyLayout.setVisibility(View.GONE);
						activity.notifyList.clear();
						activity.notifyList.addAll(data.Data.List);
						activity.adapter = activity.new NotifyAdapter(activity.notifyList);
						activity.listView.setAdapter(activity.adapter);
						// The next page is one past the server's current page, e.g. CurrentPage 1
						// gives page 2.
						activity.page = data.Data.CurrentPage + 1;
					} else {
						activity.emptyLayout.setVisibility(View.VISIBLE);
					}
				}
			} 
		}
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
		activity.loadingDialog.dismiss();
	}
}
