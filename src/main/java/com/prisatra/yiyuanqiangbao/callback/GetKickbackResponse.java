/*
 * Parses a JSON reply into a GetKickback and delivers it; Volley errors, null replies and replies
 * whose Code is absent or non-integer are reported through deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.GetKickback;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class GetKickbackResponse extends BaseApiCallback<GetKickback> {

	public GetKickbackResponse(Context context) {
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
				// A readable Code of any value leads to the same deliverResult call below; only a
				// missing or malformed Code diverts the reply to response_format_error.
				int statusCode = response.getInt("Code");
				GetKickback getKickback = JsonParser.fromJson(
						response.toString(), GetKickback.class);
				if (statusCode == 1) {
					deliverResult(getKickback);
				} else {
					deliverResult(getKickback);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
