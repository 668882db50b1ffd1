package com.prisatra.yiyuanqiangbao.util;

import android.content.Context;
import android.widget.ImageView;

import com.prisatra.yiyuanqiangbao.global.ImageOptions;

/**
 * 图片视图工具类
 */
public class ImageUtil {

	/**
	 * A new ImageView that shows the image at url (a banner page).
	 */
	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.displayImage(url, imageView, ImageOptions.defaultOptions);
		return imageView;
	}
}
