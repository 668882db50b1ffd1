/*
 * Image loading listener for UserCenterActivity2's avatar. When a load completes with a bitmap, it
 * passes the bitmap to BitmapUtil.createDrawable together with an AvatarHandler. That handler
 * expects a Drawable in the message it receives and shows it in headerImage.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.graphics.Bitmap;
import android.view.View;

import com.prisatra.yiyuanqiangbao.util.BitmapUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class UserAvatarLoadListener implements ImageLoadingListener {
    final UserCenterActivity2 activity;

    UserAvatarLoadListener(UserCenterActivity2 usercenteractivity2) {
        activity = usercenteractivity2;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A null bitmap, and the start, fail and cancel callbacks, all leave the header image as
        // it is.
        if (bitmap != null)
            BitmapUtil.createDrawable(bitmap, new AvatarHandler(this));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
