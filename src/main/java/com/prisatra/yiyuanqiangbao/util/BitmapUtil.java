package com.prisatra.yiyuanqiangbao.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图工具类
 */
public class BitmapUtil {

	/**
	 * Makes a Drawable from a copy of the bitmap on a worker thread and sends it to the handler as
	 * message.obj. The copy lets the receiver recycle the source bitmap.
	 */
	public static void createDrawable(final Bitmap bitmap, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Drawable drawable = new BitmapDrawable(YiYuanDuoBaoApplication.appContext.getResources(),
						bitmap.copy(Bitmap.Config.ARGB_8888, false));
				handler.obtainMessage(0, drawable).sendToTarget();
			}
		}).start();
	}

	/**
	 * Writes the bitmap to file as JPEG.
	 */
	public static void saveToFile(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
