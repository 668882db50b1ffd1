/*
 * Handles taps in the share popup of the prize record screen. Every click first makes a fresh
 * ShareCallback on the activity and a UMImage from shareImage, then the clicked view's id picks
 * the platform. Each platform branch builds the same ShareAction from the activity's shareTitle,
 * shareText and shareUrl, so these fields must be set before the popup is shown. The exit button
 * only dismisses the popup.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;

import com.prisatra.yiyuanqiangbao.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class PrizeRecordShareClickListener implements View.OnClickListener {
	final PrizeRecordActivity activity;
	
	PrizeRecordShareClickListener(PrizeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The callback is replaced on every click, so each share reports to a new instance, even
		// when the exit button was tapped.
		activity.shareCallback = activity.new ShareCallback();
		UMImage image = new UMImage(activity, activity.shareImage);// 分享图标
		
		switch (v.getId()) {
			// 微信好友
			case R.id.ll_weixin:
				// The six platform branches differ only in the SHARE_MEDIA value; adding a
				// platform means another case id with a copy of this builder chain.
				new ShareAction(activity)
						.setPlatform(SHARE_MEDIA.WEIXIN)
						.setCallback(activity.shareCallback)
						.withTitle(activity.shareTitle)
						.withText(activity.shareText)
						.withTargetUrl(activity.shareUrl)
						.withMedia(image)
						.share();
				break;
			// 朋友圈
			case R.id.ll_friends:
				new ShareAction(activity)
						.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
						.setCallback(activity.shareCallback)
						.withTitle(activity.shareTitle)
						.withText(activity.shareText)
						.withTargetUrl(activity.shareUrl)
						.withMedia(image)
						.share();
				break;
			// QQ
			case R.id.ll_qq:
				new ShareAction(activity)
						.setPlatform(SHARE_MEDIA.QQ)
						.setCallback(activity.shareCallback)
						.withTitle(activity.shareTitle)
						.withText(activity.shareText)
						.withTargetUrl(activity.shareUrl)
						.withMedia(image)
						.share();
				break;
			// QQ空间
			case R.id.ll_qzone:
				new ShareAction(activity)
						.setPlatform(SHARE_MEDIA.QZONE)
						.setCallback(activity.shareCallback)
						.withTitle(activity.shareTitle)
						.withText(activity.shareText)
						.withTargetUrl(activity.shareUrl)
						.withMedia(image)
						.share();
				break;
			// 易信好友
			case R.id.ll_yixin:
				new ShareAction(activity)
						.setPlatform(SHARE_MEDIA.YIXIN)
						.setCallback(activity.shareCallback)
						.withTitle(activity.shareTitle)
						.withText(activity.shareText)
						.withTargetUrl(activity.shareUrl)
						.withMedia(image)
						.share();
				break;
			// 易信朋友圈
			case R.id.ll_yx_friends:
				new ShareAction(activity)
						.setPlatform(SHARE_MEDIA.YIXIN_CIRCLE)
						.setCallback(activity.shareCallback)
						.withTitle(activity.shareTitle)
						.withText(activity.shareText)
						.withTargetUrl(activity.shareUrl)
						.withMedia(image)
						.share();
				break;
			// 退出分享
			case R.id.btn_popup_exit:
				activity.sharePopup.dismiss();
				break;
			// Ids not listed fall through here with no effect.
			default:
				break;
		}
	}
}
