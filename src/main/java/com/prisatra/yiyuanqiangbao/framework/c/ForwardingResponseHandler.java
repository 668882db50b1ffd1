/*
 * Adapter that passes each async-http lifecycle callback unchanged to a ResponseListener. Callers
 * of RequestManager receive start, progress, success, failure and finish events this way without
 * subclassing the library handler.
 */
package com.prisatra.yiyuanqiangbao.framework.c;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class ForwardingResponseHandler extends AsyncHttpResponseHandler {

	private final static String TAG = "AsyncHttpResponse";

	/**
	 * Must not be null, because every override calls it directly.
	 */
	private ResponseListener listener;

	private RequestData request;

	public ForwardingResponseHandler(RequestData request, ResponseListener listener) {
		super();
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		listener.onStart();
	}

	@Override
	public void onFinish() {
		listener.onFinish();
	}

	@Override
	public void onSuccess(int i, Header[] header, byte[] responseBody) {
		listener.onSuccess(i, header, responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] header, byte[] responseBody, Throwable error) {
		listener.onFailure(statusCode, header, responseBody, error);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		// The int byte counts widen to the listener's long parameters.
		listener.onProgress(bytesWritten, totalSize);
	}

}
