package com.prisatra.yiyuanqiangbao.framework.a;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存缓存: bitmaps by URL, least recently used dropped first once their bytes pass the limit.
 */
public class MemoryCache {

	private LruCache<String, Bitmap> cache;

	/**
	 * @param maxBytes the limit in bytes; 0 or less (ImageOptions' default) means an eighth of the
	 *                 heap.
	 */
	public MemoryCache(long maxBytes) {
		if (maxBytes <= 0) {
			maxBytes = Runtime.getRuntime().maxMemory() / 8;
		}
		cache = new LruCache<String, Bitmap>((int) Math.min(maxBytes, Integer.MAX_VALUE)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	public Bitmap get(String url) {
		return cache.get(url);
	}

	/** A failed download (null) is not stored. */
	public void put(String url, Bitmap bitmap) {
		if (bitmap != null) {
			cache.put(url, bitmap);
		}
	}

	public void clear() {
		cache.evictAll();
	}
}
