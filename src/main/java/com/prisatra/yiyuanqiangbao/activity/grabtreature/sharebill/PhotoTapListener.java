/*
 * Closes the hosting gallery activity whenever the user taps the photo of the fragment this
 * listener was built with.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final ImageDetailFragment fragment;
	PhotoTapListener(ImageDetailFragment imageDetailFragment){
		this.fragment = imageDetailFragment;
	}
	@Override
	public void onPhotoTap(View view, float x, float y) {
		this.fragment.getActivity().finish();
	}
}
