/*
 * Ties one image load to ImageDetailFragment's progress bar. The bar appears when loading starts
 * and is hidden on failure, cancellation or completion. On completion the fragment's photo view
 * attacher is also updated for the new picture.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the fragment's progress bar while its picture loads and hides it when loading ends.
 */
class ImageDetailLoadingListener implements ImageLoadingListener {
	final ImageDetailFragment fragment;
	ImageDetailLoadingListener(ImageDetailFragment imageDetailFragment){
		this.fragment = imageDetailFragment;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		this.fragment.progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Failure only hides the bar; no error image or message is set here.
		this.fragment.progressBar.setVisibility(View.GONE);
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		this.fragment.progressBar.setVisibility(View.GONE);
		// After the bitmap is set, the attacher must recompute its matrix for the new image size,
		// or zoom and fit would use the previous drawable's bounds.
		this.fragment.photoViewAttacher.update();
	}
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// Cancellation hides the bar just as failure does, so it never stays spinning.
		this.fragment.progressBar.setVisibility(View.GONE);
	}
}
