/*
 * Converts a JSON reply into an AlipayConfig and hands it to the inherited deliverResult, or
 * reports a failure through deliverNetworkError under a short error key.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.AlipayConfig;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayConfigResponse extends BaseApiCallback<AlipayConfig> {

	public AlipayConfigResponse(Context context) {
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
				// getInt throws JSONException when Code is absent or not numeric, which sends the
				// reply to response_format_error; otherwise both branches below deliver the same
				// parsed object, so Code 0 reaches deliverResult just as Code 1 does.
				int statusCode = response.getInt("Code");
				AlipayConfig alipayConfig = JsonParser.fromJson(
						response.toString(), AlipayConfig.class);
				if (statusCode == 1) {
					deliverResult(alipayConfig);
				} else {
					deliverResult(alipayConfig);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
