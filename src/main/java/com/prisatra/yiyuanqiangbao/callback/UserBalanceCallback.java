/*
 * Logs every JSON reply, then parses it into a UserBalance and delivers it. Null bodies, replies
 * lacking an integer Code, and Volley failures are reported through deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.UserBalance;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBalanceCallback  extends BaseApiCallback<UserBalance>{

    public UserBalanceCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        // String.valueOf lets a null response be logged as the text null before the check below
        // sends it to the error path.
        LogUtil.log("test====", String.valueOf(response));
        if (response != null) {
            try {
                // Code must be an integer or the reply becomes a format error. Code 1 and any
                // other value both deliver the parsed balance.
                int Code = response.getInt("Code");

                UserBalance userBalance = JsonParser.fromJson(response.toString(), UserBalance.class);

                if (Code == 1) {
                    deliverResult(userBalance);
                } else {
                    deliverResult(userBalance);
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
        // A null error is reported as NULL; otherwise Volley's message is passed on.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }
}
