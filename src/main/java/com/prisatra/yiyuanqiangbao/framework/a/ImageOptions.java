/*
 * Fluent settings read by ImageLoader; each setter returns this so calls chain. The defaults are
 * size 70, ARGB_8888, placeholder 0, no cache directory and memoryCacheSize 0.
 */
package com.prisatra.yiyuanqiangbao.framework.a;

import android.graphics.Bitmap;

/**
 * 图像加载相关设置
 * 
 */
public class ImageOptions {
	/**
	 * Target edge in pixels: decoding halves the image until either side is at or below this
	 * value.
	 */
	private int size = 70;
	private int placeholder;
	private Bitmap.Config config;
	/**
	 * Read only during init; null selects the external Android/data path.
	 */
	private String cacheDir;
	/**
	 * Copied into MemoryCache once by init, so later changes don't reach an existing loader. Size,
	 * placeholder and config, by contrast, are read on every use.
	 */
	private long memoryCacheSize;

	public ImageOptions() {
		config = Bitmap.Config.ARGB_8888;
	}
	/**
	 * 图片显示大小，默认70px
	 */
	public int getSize() {
		return size;
	}
	/**
	 * 设置加载图片大小，默认70px
	 */
	public ImageOptions setSize(int size) {
		this.size = size;
		return this;
	}
	/**
	 * 获取加载占位图
	 */
	public int getPlaceholder() {
		return placeholder;
	}

	/**
	 * 加载时显示的占位图
	 */
	public ImageOptions setPlaceholder(int placeholder) {
		this.placeholder = placeholder;
		return this;
	}
	/**
	 * 图片色彩格式
	 */
	public Bitmap.Config getConfig() {
		return config;
	}
	/**
	 * 设置图片加载色彩格式，默认ARGB_8888 
	 */
	public ImageOptions setConfig(Bitmap.Config config) {
		this.config = config;
		return this;
	}
	/**
	 * 图片缓存路径
	 */
	public String getCacheDir() {
		return cacheDir;
	}
	/**
	 * 设置图片缓存目录，默认为外部存储的Android/data/包/cache
	 */
	public ImageOptions setCacheDir(String cacheDir) {
		this.cacheDir = cacheDir;
		return this;
	}
	/**
	 * 缓存大小
	 */
	public long getMemoryCacheSize() {
		return memoryCacheSize;
	}
	/**
	 * 内存缓存大小
	 */
	public ImageOptions setMemoryCacheSize(long memoryCacheSize) {
		this.memoryCacheSize = memoryCacheSize;
		return this;
	}
}
