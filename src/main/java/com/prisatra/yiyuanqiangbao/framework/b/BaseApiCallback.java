/*
 * Base for Volley callbacks that builds JSON requests, adds them to the shared queue from
 * VolleyQueueHolder, and registers itself as both the success listener and the error listener.
 * Volley's two callbacks are passed on to abstract hooks. In those hooks a subclass turns the JSON
 * or the error into a result and hands it to the DataCallback set with setListener, through
 * deliverResult or deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.framework.b;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public abstract class BaseApiCallback<T> implements Response.ErrorListener,
        Response.Listener<JSONObject> {

    private Context context;

    /**
     * Optional receiver of results; while it is null, deliverResult and deliverNetworkError drop
     * what they are given, so set it before enqueueing.
     */
    private DataCallback<T> listener;

    public BaseApiCallback(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected JsonApiRequest buildJsonRequest(String url,
                                              List<NameValuePair> params) {
        // Null params give a plain GET on url; otherwise the pairs are form-encoded into the query
        // string.
        if (params == null) {
            return new JsonApiRequest(url, this, this);
        } else {
            return new JsonApiRequest(url, params, this, this);
        }
    }

    protected ParamsJsonRequest buildParamRequest(String url, Map<String, String> params) {

        return new ParamsJsonRequest(url, this, this, params);
    }

    public void enqueueJson(String url, List<NameValuePair> params) {
        VolleyQueueHolder.getQueue(getContext()).add(
                buildJsonRequest(url, params));
    }

    public void enqueueParams(String url, Map<String, String> params) {
        VolleyQueueHolder.getQueue(getContext()).add(
                buildParamRequest(url, params));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onVolleyError(error);
    }

    @Override
    public void onResponse(JSONObject json) {
        onJsonSuccess(json);
    }

    protected abstract void onVolleyError(VolleyError error);

    protected abstract void onJsonSuccess(JSONObject json);

    public void setListener(DataCallback<T> listener) {
        this.listener = listener;
    }

    protected void deliverResult(T result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    protected void deliverNetworkError(String result, String cacher) {
        if (listener != null) {
            // Both arguments are ignored; the listener always gets the same fixed network-busy
            // text.
            listener.onError("网络繁忙，请稍后再试!");
        }
    }
}
