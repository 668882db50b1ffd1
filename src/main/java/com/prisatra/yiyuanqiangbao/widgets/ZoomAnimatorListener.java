/*
 * Maps each frame's animated value to a zoom of baseZoom times (1 - value): with base 0.4, a value
 * of 0 gives 0.4, 0.5 gives 0.2, and 1 gives 0.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.animation.ValueAnimator;

class ZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final DropZoomScrollView zoomView;
	final float baseZoom;
	
	ZoomAnimatorListener(DropZoomScrollView view, float base) {
		zoomView = view;
		baseZoom = base;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float value = (Float) animation.getAnimatedValue();
		float zoomVal = baseZoom - value * baseZoom;
		zoomView.setZoom(zoomVal);
	}
	
}
