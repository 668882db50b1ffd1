package com.prisatra.yiyuanqiangbao.framework.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Network state for RequestManager.
 */
public class NetworkUtil {

	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * How often the shared client retries a request: AsyncHttpClient's default when a network is
	 * up, none when it is not.
	 */
	public static int getRetryCount(Context context) {
		return isConnected(context) ? AsyncHttpClient.DEFAULT_MAX_RETRIES : 0;
	}
}
