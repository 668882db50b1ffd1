/*
 * Chains two animations on a FadeImageView: when the animation this listener is attached to ends,
 * the held bitmap replaces the view's image and the view's fade-in animation is started.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;

/**
 * 动画监听器
 * 动画结束时，设置图片并开始渐显动画
 */
class FadeInListener implements Animation.AnimationListener {

	final FadeImageView imageView;
	final Bitmap bitmap;
	
	FadeInListener(FadeImageView fadeImageView, Bitmap bitmap) {
		this.imageView = fadeImageView;
		this.bitmap = bitmap;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Wrapping the bitmap with the view context's resources lets the drawable use that
		// display's density.
		imageView.setImageDrawable(new BitmapDrawable(imageView.context.getResources(), bitmap));
		imageView.startAnimation(imageView.getAlphaIn());
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
