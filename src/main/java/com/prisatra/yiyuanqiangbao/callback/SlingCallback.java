/*
 * Parses the whole JSON reply into a Sling and delivers it, or reports a null body or a Volley
 * failure.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Sling;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class SlingCallback  extends BaseApiCallback<Sling>{

    public SlingCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            // No field is checked first, so every non-null reply is delivered as parsed, and no
            // JSONException path exists here.
            Sling sling = JsonParser.fromJson(response.toString(), Sling.class);
            deliverResult(sling);
        } else {
            deliverNetworkError("response_is_null", "Response is null!");
        }
    }

    @Override
    protected void onVolleyError(VolleyError error) {
        // The error text is NULL for a null error and the Volley message otherwise.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }
}
