/*
 * Maps URLs to files inside one cache directory, which is chosen at construction and created if
 * absent; clear empties it.
 */
package com.prisatra.yiyuanqiangbao.framework.a;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 磁盘缓存
 * 
 */
public class DiskCache {
	private File dir;

	public DiskCache(Context context, String dirPath) {
		// dirPath is used only while external storage is mounted. Otherwise files go to the app's
		// internal cache directory and dirPath is ignored.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			dir = new File(dirPath);
		} else {
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public File getFile(String url) {
		// Equal URLs give the same name, so a URL maps to one file, which may not exist yet.
		String filename = String.valueOf(url.hashCode());

		// 以地址的哈希值作为缓存文件名
		File f = new File(dir, filename);
		return f;
	}

	public void clear() {
		// Only direct children are deleted. When the directory is missing or unreadable, listFiles
		// yields null and nothing happens.
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}

}
