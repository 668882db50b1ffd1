/*
 * Runs a stepwise zoom-back for a DragScaleImageView through repeated message 1010. While
 * remaining is positive, each step derives scale from remaining, resizes the image and scales its
 * matrix about the top centre, roughly halves remaining, and reposts itself after 20 ms. Once
 * remaining is 0 or less, it restores the original size and matrix and clears isAnimating.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

class ScaleAnimHandler extends Handler {
	final DragScaleImageView view;
	ScaleAnimHandler(DragScaleImageView imageView) {
		view = imageView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1010:
			view.scale = (view.remaining / 2 + view.imageHeight) / view.imageHeight;
			if (view.remaining > 0) {
				view.isAnimating = true;
				view.matrix.set(view.animStartMatrix);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (view.imageWidth * view.scale), (int) (view.imageHeight * view.scale));
				view.imageView.setLayoutParams(params);
				view.matrix.postScale(view.scale, view.scale, view.imageWidth / 2, 0);
				view.imageView.setImageMatrix(view.matrix);
				
				view.remaining = view.remaining / 2 - 1;
				view.animHandler.sendEmptyMessageDelayed(1010, 20);
			} else {
				view.remaining = 0;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) view.imageWidth, (int) view.imageHeight);
				view.imageView.setLayoutParams(params);
				view.matrix.set(view.originalMatrix);
				view.imageView.setImageMatrix(view.matrix);
				view.isAnimating = false;
			}
			// onFinish is called after every step, not only after the final restore.
			if (view.callback != null) {
				view.callback.onFinish();
			}
			break;
		}
		
		super.handleMessage(msg);
	}
}
