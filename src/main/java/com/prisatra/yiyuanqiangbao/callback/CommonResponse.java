/*
 * Delivers the whole JSON reply parsed as a Common, or a keyed error when Volley fails, the reply
 * is null or its Code cannot be read as an integer.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonResponse extends BaseApiCallback<Common> {

	public CommonResponse(Context context) {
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
				// The Code value does not choose between success and failure: Code 0 and Code 1
				// both reach deliverResult with the same parsed Common.
				int statusCode = response.getInt("Code");
				Common common = JsonParser.fromJson(response.toString(),
						Common.class);
				if (statusCode == 1) {
					deliverResult(common);
				} else {
					deliverResult(common);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
