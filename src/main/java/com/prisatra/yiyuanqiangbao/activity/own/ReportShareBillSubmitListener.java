/*
 * Click listener for the submit button. It checks the comment text and the image selection, then
 * passes the form to the activity's uploadShare with the ids captured at construction.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.text.TextUtils;
import android.view.View;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ReportShareBillSubmitListener implements View.OnClickListener
{
	final ReportShareBillActivity2 activity;
	final int typeId;
	final int itemId;
	final int periodId;
	final String extra;

	ReportShareBillSubmitListener(ReportShareBillActivity2 activity, int typeId, int itemId, int periodId, String extra) {
		this.activity = activity;
		this.typeId = typeId;
		this.itemId = itemId;
		this.periodId = periodId;
		this.extra = extra;
	}

	@Override
	public void onClick(View v)
	{
		// The checks run in order, so an empty comment is reported before missing images, and the
		// upload starts only when both pass. The int ids are sent as strings, so typeId 3 becomes
		// "3"; the title is a fixed value.
		if (TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
			ToastUtil.show(activity, "请先输入评论");
		} else if (activity.selectedPaths.size() == 0) {
			ToastUtil.show(activity, "请至少选择1张图片");
		} else {
			activity.uploadShare("标题", activity.contentEdit.getText().toString(),
					String.valueOf(typeId),
					String.valueOf(itemId), String.valueOf(periodId), extra);
		}
	}
}
