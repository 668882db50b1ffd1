/*
 * Copies Code, Message, Result and Data from a JSON reply into an UpdateUserInfo and delivers it
 * whatever the Code. A null body, a missing field or a Volley failure is reported through
 * deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.UpdateUserInfo;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserInfoCallback  extends BaseApiCallback<UpdateUserInfo> {
    /**
     * Holds the most recent result; each reply replaces it with a new object before delivery.
     */
    private UpdateUserInfo userInfo;

    public UpdateUserInfoCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            try {
                int Code = response.getInt("Code");
                String Message = response.getString("Message");
                boolean Result = response.getBoolean("Result");
                // Data is kept as raw text, with no JsonParser step. If any of the four fields is
                // absent, the getter throws and the reply becomes a format error.
                String Data = response.getString("Data");
                userInfo = new UpdateUserInfo();
                userInfo.Code = Code;
                userInfo.Message = Message;
                userInfo.Result = Result;
                userInfo.Data = Data;

                deliverResult(userInfo);
            } catch (JSONException e) {
                deliverNetworkError("response_format_error", "Response format error");
            }
        } else {
            deliverNetworkError("response_is_null", "Response is null!");
        }
    }

    @Override
    protected void onVolleyError(VolleyError error) {
        // Non-null Volley errors are reported with a fixed Chinese network-error text, not the
        // exception message.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : "网络错误");
    }
}
