/*
 * Parses a JSON reply into an Update bean and delivers it. Null bodies, replies without an integer
 * Code, and Volley failures go to deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Update;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCallback extends BaseApiCallback<Update> {

    public UpdateCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            try {
                // Code serves only as a shape check: missing or non-integer values throw into the
                // format-error path. Every Code value delivers the same parsed Update.
                int Code = response.getInt("Code");

                Update update = JsonParser.fromJson(response.toString(), Update.class);

                if (Code == 1) {
                    deliverResult(update);
                } else {
                    deliverResult(update);
                }
            } catch (JSONException e) {
                deliverNetworkError("response_format_error", "返回数据格式错误");
            }
        } else {
            deliverNetworkError("response_is_null", "返回数据为空");
        }
    }

    @Override
    protected void onVolleyError(VolleyError error) {
        // Non-null Volley errors carry a fixed Chinese network-error text instead of the exception
        // message.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : "网络错误");
    }
}
