/*
 * Dispatches taps in the share popup. Each platform button builds a ShareAction for one
 * SHARE_MEDIA target from the activity's shareTitle, shareContent, shareUrl and shareImageUrl,
 * registers activity.shareListener as the result callback, starts the share and closes the popup.
 * The exit button only closes it. These share fields are read at click time, so they must be set
 * before the popup is shown.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享点击
 *
 */
class ShareClickListener implements View.OnClickListener {
    TreatureDetailActivity activity;

    ShareClickListener(TreatureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new ShareListener is assigned on every click, including the close button. This
        // way activity.shareListener always holds the callback of the latest share.
        activity.shareListener = activity.new ShareListener();
        // The UMImage is built from shareImageUrl on every click, the exit button included, and is
        // attached as media to whichever platform is chosen.
        com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(activity, activity.shareImageUrl);
        switch (v.getId()) {
            case R.id.btn_popup_exit:
                activity.sharePopup.dismiss();
                break;
            // ll_friends maps to WEIXIN_CIRCLE, while plain WEIXIN belongs to ll_weixin.
            case R.id.ll_friends:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(activity.shareListener).withTitle(activity.shareTitle).withText(activity.shareContent).withTargetUrl(activity.shareUrl).withMedia(image)
                        .share();
                // The popup closes right after share() is called, not when the callback reports
                // the outcome.
                activity.sharePopup.dismiss();
                break;
            case R.id.ll_weixin:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(activity.shareListener).withTitle(activity.shareTitle).withText(activity.shareContent).withTargetUrl(activity.shareUrl).withMedia(image)
                        .share();
                activity.sharePopup.dismiss();
                break;
            case R.id.ll_qq:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(activity.shareListener).withTitle(activity.shareTitle).withText(activity.shareContent).withTargetUrl(activity.shareUrl).withMedia(image)
                        .share();
                activity.sharePopup.dismiss();
                break;
            case R.id.ll_qzone:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).setCallback(activity.shareListener).withTitle(activity.shareTitle).withText(activity.shareContent).withTargetUrl(activity.shareUrl).withMedia(image)
                        .share();
                activity.sharePopup.dismiss();
                break;
            case R.id.ll_yixin:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.YIXIN).setCallback(activity.shareListener).withTitle(activity
                        .shareTitle).withText(activity.shareContent).withTargetUrl(activity.shareUrl)
                        .withMedia(image).share();
                activity.sharePopup.dismiss();
                break;
            // ll_yx_friends pairs with YIXIN_CIRCLE. View ids with no case match nothing, since
            // the switch has no default, and leave the popup open.
            case R.id.ll_yx_friends:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.YIXIN_CIRCLE).setCallback(activity.shareListener).withTitle(activity.shareTitle).withText(activity.shareContent).withTargetUrl(activity.shareUrl).withMedia(image)
                        .share();
                activity.sharePopup.dismiss();
                break;
        }
    }
}
