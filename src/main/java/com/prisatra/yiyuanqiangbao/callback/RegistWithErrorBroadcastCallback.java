/*
 * Builds a Regist field by field from a JSON reply and delivers it when Code is 1. Any other Code
 * becomes an app-wide broadcast with action error_code, and this callback's listener receives
 * nothing for it. Null bodies, missing fields and Volley failures go through deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.bean.Regist;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistWithErrorBroadcastCallback extends BaseApiCallback<Regist> {
    private Regist regist;
    private Context appContext;

    public RegistWithErrorBroadcastCallback(Context context) {
        super(context);
        // Broadcasts are sent through the application-wide context held in a static field, not
        // through the context passed to this constructor.
        appContext = YiYuanDuoBaoApplication.appContext;
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            try {
                int Code = response.getInt("Code");
                String Message = response.getString("Message");
                boolean Result = response.getBoolean("Result");
                // Data is read as a string (a nested JSON object comes back as its text) and
                // parsed on its own into Regist.Data. A missing Code, Message, Result or Data
                // field turns the whole reply into a format error, even when Code is a failure
                // code.
                Regist.Data Data = JsonParser.fromJson(response.getString("Data"), Regist.Data.class);
                if (Code == 1) {
                    regist = new Regist();
                    regist.Code = Code;
                    regist.Message = Message;
                    regist.Result = Result;
                    regist.Data = Data;

                    deliverResult(regist);
                } else {
                    // Failure codes are broadcast app-wide instead of being delivered
                    Intent errorCodeIntent = new Intent("error_code");
                    // Receivers get the numeric code under err_code and the server text under
                    // err_message. For example, a reply with Code 2 and Message X is broadcast
                    // with err_code 2 and err_message X.
                    errorCodeIntent.putExtra("err_code", Code);
                    errorCodeIntent.putExtra("err_message", Message);
                    appContext.sendBroadcast(errorCodeIntent);
                }
            } catch (JSONException e) {
                deliverNetworkError("response_format_error", "Response format error");
            }
        } else {
            deliverNetworkError("response_is_null", "Response is null!");
        }
    }

    @Override
    protected void onVolleyError(VolleyError error) {
        // Non-null Volley errors are reported with a fixed Chinese network-error text rather than
        // the exception message.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : "网络错误");
    }
}
