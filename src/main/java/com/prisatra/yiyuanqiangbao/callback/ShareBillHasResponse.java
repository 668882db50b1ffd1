/*
 * Parses the entire JSON reply into a ShareBill_Has and delivers it without looking at Code; only
 * a Volley error or a null reply reaches deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ShareBillHasResponse extends BaseApiCallback<ShareBill_Has> {

	private ShareBill shareBillHas;

	public ShareBillHasResponse(Context context) {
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
			// The reply is serialised to text and parsed as a whole, so nothing here can throw
			// JSONException and no try block is needed.
			ShareBill_Has shareBill = JsonParser.fromJson(response.toString(),
					ShareBill_Has.class);
			deliverResult(shareBill);
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
