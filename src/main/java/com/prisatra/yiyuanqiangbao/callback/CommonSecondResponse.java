/*
 * Parses a JSON reply into a Common and delivers it, with the same error handling as
 * CommonResponse: keyed network errors for Volley failures, null replies and unreadable Code
 * values.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSecondResponse extends BaseApiCallback<Common> {

	public CommonSecondResponse(Context context) {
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
				// getInt here acts only as a presence check; once Code parses, either branch
				// delivers the identical parsed object, so the outcome never depends on whether
				// Code equals 1.
				int statusCode = response.getInt("Code");
				Common getShareBill_Has = JsonParser.fromJson(
						response.toString(), Common.class);
				if (statusCode == 1) {
					deliverResult(getShareBill_Has);
				} else {
					deliverResult(getShareBill_Has);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
