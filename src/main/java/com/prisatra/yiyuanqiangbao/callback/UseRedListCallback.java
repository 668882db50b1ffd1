/*
 * Parses the whole JSON reply into a UseRedList and delivers it, or reports a null body or a
 * Volley failure.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.UseRedList;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class UseRedListCallback extends BaseApiCallback<UseRedList> {

    public UseRedListCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            // No field is read before parsing, so there is no format-error path, and every
            // non-null reply is delivered as-is.
            UseRedList useRedList = JsonParser.fromJson(response.toString(), UseRedList.class);
            deliverResult(useRedList);
        } else {
            deliverNetworkError("response_is_null", "Response is null!");
        }
    }

    @Override
    protected void onVolleyError(VolleyError error) {
        // Null errors become the text NULL; others keep their message.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }
}
