package com.prisatra.yiyuanqiangbao.global;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prisatra.yiyuanqiangbao.R;

/**
 * 图片显示选项
 */
public class ImageOptions {

	/** Head images: the default head while loading, when empty and on failure. */
	public static final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.moren_head)
			.showImageForEmptyUri(R.mipmap.moren_head)
			.showImageOnFail(R.mipmap.moren_head)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	/** Goods images: grey while loading, image_fail when empty or failed. */
	public static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.gray_bg)
			.showImageForEmptyUri(R.mipmap.image_fail)
			.showImageOnFail(R.mipmap.image_fail)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
}
