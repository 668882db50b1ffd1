/*
 * Builds a ShareBill from a JSON reply's Code, Message, Result and Data fields and delivers it.
 * The top-level fields are copied one by one, and only Data goes through JsonParser. Null bodies,
 * missing fields and Volley failures are reported through deliverNetworkError under fixed keys.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBillCallback extends BaseApiCallback<ShareBill> {

    /**
     * Holds the most recently built ShareBill. Each reply reassigns it before delivery, so this
     * one field is shared by every reply handled by this instance.
     */
    private ShareBill bill;

    public ShareBillCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        if (response != null) {
            try {
                int Code = response.getInt("Code");

                String Message = response.getString("Message");

                boolean Result = response.getBoolean("Result");

                // Data is fetched as text and parsed separately into ShareBill.Data. If any of the
                // four fields is missing, the reply is a format error.
                ShareBill.Data Data = JsonParser.fromJson(response.getString("Data"), ShareBill.Data.class);

                if (Code == 1) {
                    // Each response replaces the stored bill with a new object.
                    bill = new ShareBill();
                    bill.Code = Code;
                    bill.Message = Message;
                    bill.Result = Result;
                    bill.Data = Data;

                    deliverResult(bill);
                } else {
                    // A failure Code follows the same path as success: the bean is built and
                    // delivered with the server's Code and Message, so listeners must check Code
                    // themselves.
                    bill = new ShareBill();
                    bill.Code = Code;
                    bill.Message = Message;
                    bill.Result = Result;
                    bill.Data = Data;

                    deliverResult(bill);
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
        // A null error is reported as NULL; otherwise Volley's message is used.
        deliverNetworkError("volley_error_code",
                error == null ? "NULL" : error.getMessage());
    }
}
