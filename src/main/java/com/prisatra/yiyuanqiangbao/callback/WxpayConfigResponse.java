/*
 * Turns a JSON reply into a WxpayConfig for deliverResult; failed requests, null replies and
 * replies whose Code is missing or not an integer are reported through deliverNetworkError under
 * fixed keys.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.WxpayConfig;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class WxpayConfigResponse extends BaseApiCallback<WxpayConfig> {

	public WxpayConfigResponse(Context context) {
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
				// Reading Code is the only validation: once it parses, either branch delivers the
				// same parsed config, so Code 0 is not treated as a failure.
				int statusCode = response.getInt("Code");
				WxpayConfig wxpayConfig = JsonParser.fromJson(
						response.toString(), WxpayConfig.class);
				if (statusCode == 1) {
					deliverResult(wxpayConfig);
				} else {
					deliverResult(wxpayConfig);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
