/*
 * Delivers a Regist parsed from the whole JSON reply, or reports a null body or a Volley failure.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Regist;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class RegistCallback extends BaseApiCallback<Regist> {
    private Regist regist;
    private final static String REGIST_ERROR_CODE = "regist_errorCode";

    public RegistCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            // No field is read through JSONObject here, so there is no format check and no
            // JSONException handling. The whole body goes to JsonParser, and the result is
            // delivered whatever its Code.
            Regist regist = JsonParser.fromJson(response.toString(), Regist.class);
                deliverResult(regist);
        } else {
            deliverNetworkError("response_is_null", "Response is null!");
        }
    }

    @Override
    protected void onVolleyError(VolleyError error) {
        // A non-null Volley error is reported with a fixed Chinese network-error text, not the
        // exception message, so the cause is not passed on.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : "网络错误");
    }
}
