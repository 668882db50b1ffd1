package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.Nofity;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * First page of the old notice list: replaces the rows, shows the empty view when there are none,
 * and remembers the next page for load-more. NofityResponse delivers null when Code is not 1.
 */
class NoticeLoadCallback implements DataCallback<Nofity> {
	final NotifyActivity activity;

	NoticeLoadCallback(NotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Nofity data) {
		if (data != null && data.Result && data.Data != null) {
			activity.notifyList.clear();
			activity.notifyList.addAll(data.Data.List);
			if (activity.adapter == null) {
				activity.adapter = activity.new NotifyAdapter(activity.notifyList);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			activity.emptyView.setVisibility(activity.notifyList.isEmpty() ? View.VISIBLE : View.GONE);
			activity.page = data.Data.CurrentPage + 1;
		}
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(activity.getApplicationContext(), error);
	}
}
