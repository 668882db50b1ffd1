/*
 * Parses a JSON reply into a Common bean and delivers it. Null bodies, replies whose Code is
 * missing or not an integer, and Volley errors are reported through deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonCallback extends BaseApiCallback<Common> {

    public CommonCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            try {
                // Code is required as an integer or the reply becomes a format error. Every Code
                // value delivers the parsed bean, and only Code 1 also writes a log line.
                int Code = response.getInt("Code");

                Common common = JsonParser.fromJson(response.toString(), Common.class);

                if (Code == 1) {
                    deliverResult(common);

                    // The log is written after delivery and only on the Code 1 path, so it marks
                    // replies the server flagged with code 1.
                    LogUtil.log("test--", "reduce");
                } else {
                    deliverResult(common);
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
        // A null error is reported as NULL; otherwise the Volley message is passed through.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }
}
