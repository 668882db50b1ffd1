/*
 * Delivers the full JSON reply parsed as a HotSearch, with no check of Code; a Volley failure or a
 * null reply is reported through deliverNetworkError instead.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.HotSearch;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class HotSearchResponse extends BaseApiCallback<HotSearch> {

	public HotSearchResponse(Context context) {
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
			// The reply is turned back into text for JsonParser, which takes a string; any Code
			// value, including 0, reaches deliverResult.
			HotSearch hotSearch = JsonParser
					.fromJson(response.toString(), HotSearch.class);
			deliverResult(hotSearch);
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
