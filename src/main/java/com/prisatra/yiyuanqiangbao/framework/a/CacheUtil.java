/*
 * Measures and wipes the app's cache directories. The internal cache is always included; the
 * external cache is included only while external storage reports MEDIA_MOUNTED. getFileSize sums
 * sizes recursively and formatSize turns the total into a readable string. clearCache removes each
 * directory tree depth-first through deleteDir.
 */
package com.prisatra.yiyuanqiangbao.framework.a;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具类，计算或清除缓存
 * 
 */
public class CacheUtil {

	/**
	 * 计算缓存的大小
	 * 
	 * @return 缓存文件大小
	 */
	public static String getCacheSize(Context context) throws Exception {
		long size = getFileSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			size += getFileSize(context.getExternalCacheDir());
		}
		return formatSize(size);
	}

	public static void clearCache(Context context) {
		deleteDir(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	/**
	 * Deletes children before the directory itself, because File.delete fails on a non-empty
	 * directory. It stops at the first child that fails and returns false, leaving the remaining
	 * entries in place.
	 */
	private static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
	/**
	 * 获取文件大小
	 */
	public static long getFileSize(File f) throws Exception {
		long size = 0;
		// Any exception is printed rather than thrown, and the partial sum gathered so far is
		// returned. One example is listFiles returning null for a plain file or an unreadable
		// directory.
		try {
			File[] flist = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFileSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 格式化大小
	 */
	public static String formatSize(double size) {
		String fileSizeString = "";
		// Each step divides by 1024, and the first unit whose value falls below 1 ends the search.
		// For example, 1,572,864 bytes gives kb 1536 and mb 1.5, so the result is "1.50MB".
		double kb = size / 1024;
		if (kb < 1) {
			// Anything under 1024 bytes, including zero, is reported as "0K".
			fileSizeString = "0K";
		} else {
			double mb = kb / 1024;
			if (mb < 1) {
				// Going through Double.toString gives the decimal as printed rather than the exact
				// binary double, so HALF_UP rounding to two places acts on the digits a reader
				// expects.
				BigDecimal bd = new BigDecimal(Double.toString(kb));
				fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
						.toPlainString() + "KB";
			} else {
				double gb = mb / 1024;
				if (gb < 1) {
					BigDecimal bd = new BigDecimal(Double.toString(mb));
					fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
							.toPlainString() + "MB";
				} else {
					double tb = gb / 1024;
					if (tb < 1) {
						BigDecimal bd = new BigDecimal(Double.toString(gb));
						fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
								.toPlainString() + "GB";
					} else {
						BigDecimal bd = new BigDecimal(tb);
						fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
								.toPlainString() + "TB";
					}
				}
			}
		}
		return fileSizeString;
	}
}
