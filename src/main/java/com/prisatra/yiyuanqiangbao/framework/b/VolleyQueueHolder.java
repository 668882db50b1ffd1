/*
 * Lazily creates one Volley RequestQueue from the first caller's context and returns that same
 * queue to every later caller.
 */
package com.prisatra.yiyuanqiangbao.framework.b;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyQueueHolder {

	private static RequestQueue queue;

	public static RequestQueue getQueue(Context context) {
		if (queue == null) {
			queue = Volley.newRequestQueue(context);
		}
		return queue;
	}

}
