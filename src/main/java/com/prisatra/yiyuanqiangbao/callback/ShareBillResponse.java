/*
 * Delivers the whole JSON reply parsed as a ShareBill, whatever its Code, and reports Volley
 * errors or a null reply through deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ShareBillResponse extends BaseApiCallback<ShareBill> {

	private ShareBill shareBill;

	public ShareBillResponse(Context context) {
		super(context);
	}

	@Override
	protected void onVolleyError(VolleyError error) {
		deliverNetworkError("volley_error_code",
				error == null ? "NULL" : error.getMessage());
	}

	@Override
	protected void onJsonSuccess(JSONObject response) {
		if (response != null) {
			// No field is read directly, so a reply lacking Code is still handed to JsonParser
			// rather than rejected here.
			ShareBill shareBill = JsonParser.fromJson(response.toString(),
					ShareBill.class);
			deliverResult(shareBill);
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
