/*
 * Parses the whole JSON reply into a TreatureDetail and delivers it, or reports a null body or a
 * Volley failure under fixed keys.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class TreatureDetailCallback extends BaseApiCallback<TreatureDetail> {
    public TreatureDetailCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            // No Code or other field is checked, so any non-null reply is delivered as parsed, and
            // listeners must judge success from the bean.
            TreatureDetail data = JsonParser.fromJson(response.toString(), TreatureDetail.class);
            deliverResult(data);
        } else {
            deliverNetworkError("response_is_null", "返回数据为空");
        }
    }

    @Override
    protected void onVolleyError(VolleyError error) {
        // A null error yields NULL; others yield their message.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }
}
