package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.SendAward;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivers the whole response parsed as a SendAward, whatever its Code says.
 */
public class SendAwardCallback  extends BaseApiCallback<SendAward>{

    public SendAwardCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            try {
                // Read so that a response without an integer Code becomes a format error; after
                // that, both branches deliver the same parsed object.
                int Code = response.getInt("Code");

                SendAward sendAward = JsonParser.fromJson(response.toString(), SendAward.class);

                if (Code == 1) {
                    deliverResult(sendAward);
                } else {
                    deliverResult(sendAward);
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
        // A null VolleyError is reported with the literal message "NULL".
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }
}
