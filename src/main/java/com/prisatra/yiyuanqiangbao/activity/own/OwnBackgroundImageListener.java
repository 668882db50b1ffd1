package com.prisatra.yiyuanqiangbao.activity.own;

import android.graphics.Bitmap;
import android.view.View;

import com.prisatra.yiyuanqiangbao.util.BitmapUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.d.a;

/**
 * Only a successful load with a bitmap does anything. The bitmap is turned into a drawable and
 * handed to OwnBackgroundImageHandler.
 */
class OwnBackgroundImageListener implements a {
	
	final OwnActivity activity;
	
	OwnBackgroundImageListener(OwnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view) {
		
	}

	@Override
	public void a(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			BitmapUtil.createDrawable(loadedImage, new OwnBackgroundImageHandler(this, loadedImage));
		}
	}

	@Override
	public void b(String imageUri, View view) {
		
	}
}
