/*
 * Converts a JSON reply into a PrizeRecord and delivers it. Null bodies, replies failing the field
 * check, and Volley failures are reported with fixed error keys and English messages.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.PrizeRecord;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeRecordCallback  extends BaseApiCallback<PrizeRecord> {


    public PrizeRecordCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if(response != null){
            try {
                int Code = response.getInt("Code");
                // Code and Result are read so that a reply lacking either as the right type throws
                // and becomes a format error. Their values are not consulted, and any well-formed
                // reply is delivered.
                boolean losWin=response.getBoolean("Result");
                PrizeRecord prizeRecord = JsonParser.fromJson(response.toString(), PrizeRecord.class);
                deliverResult(prizeRecord);

            } catch (JSONException e) {
                deliverNetworkError("response_format_error", "Response format error");
            }
        }else{
            deliverNetworkError("response_is_null", "Response is null!");
        }
    }

    @Override
    protected void onVolleyError(VolleyError error) {
        // Null errors are reported as NULL and others by their message.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }
}
