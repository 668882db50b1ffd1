/*
 * Maps a JSON reply onto ChargeQuotas: the whole reply text is parsed and delivered, while
 * transport errors and null or Code-less replies become keyed network errors.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.ChargeQuotas;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeQuotasResponse extends BaseApiCallback<ChargeQuotas> {

	private ChargeQuotas quotas;

	public ChargeQuotasResponse(Context context) {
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
			try {

				// Code must be present as an integer, or JSONException skips parsing; its value
				// does not change the outcome, since either branch calls deliverResult with the
				// same quotas object.
				int statusCode = response.getInt("Code");
				ChargeQuotas quotas = JsonParser.fromJson(response.toString(), ChargeQuotas.class);
				if (statusCode == 1) {
					deliverResult(quotas);
				} else {
					deliverResult(quotas);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
