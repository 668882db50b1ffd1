/*
 * Delivers the Data object of a JSON reply as a GrabTreatureHeader.Data, but only when Code is 1;
 * every other outcome goes to deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabTreatureHeaderResponse extends BaseApiCallback<GrabTreatureHeader.Data> {

	private static final String NETWORK_ERROR_CODE_KEY = "network_errorcode";
	
	private GrabTreatureHeader.Data headerData;
	
	public GrabTreatureHeaderResponse(Context context) {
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
				int statusCode = response.getInt("Code");
				// This is the only check here that changes the outcome: any Code other than 1, for
				// example 2, skips parsing and sends the same fixed failure text under the
				// network_errorcode key.
				if (statusCode == 1) {
					// The parsed header is kept in headerData, replacing any earlier one, before
					// it is delivered.
					headerData = new Gson().fromJson(
							response.getString("Data"), GrabTreatureHeader.Data.class);
					deliverResult(headerData);
				} else {
					deliverNetworkError(NETWORK_ERROR_CODE_KEY, "请求失败，code = 0");
				}
			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "Response format error");
			}
		} else {
			deliverNetworkError("response_is_null", "Response is null!");
		}
	}

}
