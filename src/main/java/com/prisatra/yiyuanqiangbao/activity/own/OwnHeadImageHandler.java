/*
 * Takes the Drawable from msg.obj, sets it on the activity's scaleImage view through the listener,
 * then recycles the bitmap passed at construction.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class OwnHeadImageHandler extends Handler {
	
	final OwnHeadImageListener listener;
	final Bitmap bitmap;
	
	OwnHeadImageHandler(OwnHeadImageListener listener, Bitmap bitmap) {
		this.listener = listener;
		this.bitmap = bitmap;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Drawable drawable = (Drawable) msg.obj;
		listener.activity.scaleImage.setImageDrawable(drawable);
		// Recycling comes last, so the bitmap is released only once the drawable is shown.
		bitmap.recycle();
	}
}
