/*
 * Eager singleton that prefixes a local file path with the file scheme and hands it to the shared
 * Universal Image Loader, which then applies its configured default options.
 */
package com.prisatra.yiyuanqiangbao.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * 本地图片加载：显示文件路径指向的图片
 */
public class ImageLoader2 {

	private static final ImageLoader2 instance = new ImageLoader2();

	public static ImageLoader2 getInstance() {
		return instance;
	}

	public void displayImage(String path, ImageView imageView) {
		ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(path), imageView);
	}
}
