/*
 * Parses the entire JSON reply into a GuessLike and delivers it without reading Code, so only a
 * Volley error or a null reply produces deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.GuessLike;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class GuessLikeResponse extends BaseApiCallback<GuessLike> {

	public GuessLikeResponse(Context context) {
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
			// No field is read directly, so no JSONException can arise here; the reply is turned
			// back into text and handed to JsonParser as is.
			GuessLike guessLike = JsonParser.fromJson(response.toString(),
					GuessLike.class);
			deliverResult(guessLike);
		} else {
			deliverNetworkError("response_is_null", "Response is null!");
		}
	}

}
