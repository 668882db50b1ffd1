/*
 * Copies one prize row's sharing details into the activity's share fields, then shows the share
 * popup that PrizeRecordShareClickListener serves.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.PrizeRecord;

class PrizeShareInfoClickListener implements View.OnClickListener {
	final PrizeRecordActivity.PrizeRecordViewHolder owner;
	final PrizeRecord.Data.PrizeInfo info;

	PrizeShareInfoClickListener(PrizeRecordActivity.PrizeRecordViewHolder owner, PrizeRecord.Data.PrizeInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// With no SharingInfo the fields keep whatever an earlier row set, and the popup still
		// opens.
		if (info.SharingInfo != null) {
			owner.activity.shareImage = info.SharingInfo.Image;
			owner.activity.shareUrl = info.SharingInfo.Url;
			owner.activity.shareTitle = info.SharingInfo.Title;
			owner.activity.shareText = info.SharingInfo.Content;
		}
		owner.activity.showSharePopup();
	}
}
