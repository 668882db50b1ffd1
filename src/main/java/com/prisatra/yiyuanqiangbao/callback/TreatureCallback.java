/*
 * Builds a Treature from the reply's Code, Message, Result and Data fields. Only Code 1 is
 * delivered as a result. Any other Code, a missing field, a null body or a Volley failure is
 * reported through deliverNetworkError, so listeners see server failures as errors.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class TreatureCallback extends BaseApiCallback<Treature> {
    /**
     * Holds the last successfully built Treature; it is reassigned only on the Code 1 path.
     */
    private Treature treature;

    public TreatureCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            try {
                int Code = response.getInt("Code");
                String Message = response.getString("Message");
                boolean Result = response.getBoolean("Result");
                // Data is read as text and parsed into Treature.Data. All four fields must be
                // present, or the reply becomes a format error before Code is checked.
                Treature.Data Data = JsonParser.fromJson(response.getString("Data"), Treature.Data.class);
                if (Code == 1) {
                    treature = new Treature();
                    treature.Code = Code;
                    treature.Message = Message;
                    treature.Result = Result;
                    treature.Data = Data;

                    deliverResult(treature);
                } else {
                    // The server's Code becomes the error key as a string, alongside its Message.
                    // For example, Code 3 with Message X is reported as key "3" with message X.
                    deliverNetworkError(String.valueOf(Code), Message);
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
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }

}
