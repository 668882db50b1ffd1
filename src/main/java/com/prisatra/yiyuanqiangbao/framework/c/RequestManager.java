/*
 * Process-wide sender that takes a RequestData and a ResponseListener, checks the URL and
 * connectivity, and then passes the request to WebService with a ForwardingResponseHandler
 * wrapping the listener. The single instance keeps the context given on the first getInstance
 * call, and an activity is replaced by its application context.
 */
package com.prisatra.yiyuanqiangbao.framework.c;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.util.LogUtil;

/**
 * 请求管理发送类
 */
public class RequestManager {

	private static RequestManager instance;

	private static String TAG = "RequestManager";

	private Context context;
	
	private long lastTime = 0;

    private RequestManager(Context context) {
        // Activities are swapped for their application context, so the long-lived singleton holds
        // no activity reference.
        if (context instanceof Activity) {
            this.context = ((Activity) context).getApplicationContext();
        } else if (context != null) {
            this.context = context;
        }
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

    public void sendRequest(final RequestData request, ResponseListener listener) {
        String url = request.url;
        // An empty or null URL is logged and dropped without any listener callback.
        if (TextUtils.isEmpty(url)) {
            LogUtil.log("test====request.url",request.url);
            return;
        }

        // When offline, the listener gets onRetry with the current retry count and nothing is
        // sent; when online, onRetry is also called before sending.
        if (!NetworkUtil.isConnected(context)) {
            listener.onRetry(NetworkUtil.getRetryCount(context));
            return;
        }
        listener.onRetry(NetworkUtil.getRetryCount(context));
        WebService.send(context, request, new ForwardingResponseHandler(request, listener));

    }

}
