package com.prisatra.yiyuanqiangbao.activity.own;

import android.text.TextUtils;
import android.view.View;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * The title bar's publish button: checks the title and the content, then submits them with the
 * order, snatch id, count and time the screen was started with.
 */
class ShareExtendListener implements View.OnClickListener {
	final ReportShareBillActivity activity;
	final int orderId;
	final int snatch;
	final int count;
	final String time;

	ShareExtendListener(ReportShareBillActivity activity, int orderId, int snatch, int count, String time) {
		this.activity = activity;
		this.orderId = orderId;
		this.snatch = snatch;
		this.count = count;
		this.time = time;
	}

	@Override
	public void onClick(View v) {
		String title = activity.titleInput.getText().toString();
		String content = activity.contentInput.getText().toString();
		if (TextUtils.isEmpty(title)) {
			ToastUtil.show(activity, "请先输入标题");
		} else if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, "请先输入评论");
		} else {
			activity.submitShare(title, content, String.valueOf(orderId),
					String.valueOf(snatch), String.valueOf(count), time);
		}
	}
}
