/*
 * Parses a JSON reply into a RedKickList and delivers it. A null body, a missing or non-integer
 * Code, and Volley failures each become a deliverNetworkError with a fixed key.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.RedKickList;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class RedKickListCallback  extends BaseApiCallback<RedKickList>{

    public RedKickListCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            try {
                // The integer Code read here only checks the reply's shape; a bad or missing Code
                // becomes a format error. Whatever its value, the parsed list is delivered, so
                // emptiness or failure must be read from the bean.
                int Code = response.getInt("Code");

                RedKickList redKickList = JsonParser.fromJson(response.toString(), RedKickList.class);

                if (Code == 1) {
                    deliverResult(redKickList);
                } else {
                    deliverResult(redKickList);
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
        // Null errors are reported as NULL; others by their own message.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }
}
