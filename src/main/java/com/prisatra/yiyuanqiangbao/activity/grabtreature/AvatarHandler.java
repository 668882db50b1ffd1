/*
 * Receives a message whose obj must be a Drawable and shows it in UserCenterActivity2's header
 * image, reaching the activity through the owning UserAvatarLoadListener.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler {
    final UserAvatarLoadListener owner;

    AvatarHandler(UserAvatarLoadListener uavatarloadlistener) {
        owner = uavatarloadlistener;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Drawable drawSelect = (Drawable) message.obj;
        owner.activity.headerImage.setImageDrawable(drawSelect);
    }
}
