/*
 * Parses the full JSON reply into a CheckUpdate and delivers it; a failed request, a null reply or
 * a reply without an integer Code is reported through deliverNetworkError with a fixed key.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.CheckUpdate;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateResponse extends BaseApiCallback<CheckUpdate> {

	public CheckUpdateResponse(Context context) {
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
				// Code only gates parsing here: both branches below deliver the same CheckUpdate,
				// so nothing in this class separates Code 1 from any other value.
				int statusCode = response.getInt("Code");
				CheckUpdate checkUpdate = JsonParser.fromJson(
						response.toString(), CheckUpdate.class);
				if (statusCode == 1) {
					deliverResult(checkUpdate);
				} else {
					deliverResult(checkUpdate);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
