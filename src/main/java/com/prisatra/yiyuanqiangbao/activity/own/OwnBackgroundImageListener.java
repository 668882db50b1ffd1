/*
 * Image-loading listener that acts only on completion: a non-null bitmap is handed to
 * BitmapUtil.createDrawable with a new OwnBackgroundImageHandler, which sets the resulting
 * drawable on the activity and recycles the bitmap. Start, failure and cancel are ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.graphics.Bitmap;
import android.view.View;

import com.prisatra.yiyuanqiangbao.util.BitmapUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class OwnBackgroundImageListener implements ImageLoadingListener {
	
	final OwnActivity activity;
	
	OwnBackgroundImageListener(OwnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// A new handler per image keeps each bitmap paired with its own recycle.
			BitmapUtil.createDrawable(loadedImage, new OwnBackgroundImageHandler(this, loadedImage));
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
