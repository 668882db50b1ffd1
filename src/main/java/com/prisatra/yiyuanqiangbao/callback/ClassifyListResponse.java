/*
 * Turns a JSON reply into a ClassifyList for deliverResult and reports Volley errors, null replies
 * and replies without an integer Code through deliverNetworkError; unlike several sibling
 * callbacks, its failure texts are in English.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.ClassifyList;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyListResponse extends BaseApiCallback<ClassifyList> {

	private ClassifyList classifyList;

	public ClassifyListResponse(Context context) {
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

				// A missing or non-numeric Code throws JSONException before the list is parsed;
				// any Code that does parse leads to the same deliverResult call, whichever branch
				// runs.
				int statusCode = response.getInt("Code");
				ClassifyList classifyList = JsonParser.fromJson(response.toString(),
						ClassifyList.class);
				if (statusCode == 1) {
					deliverResult(classifyList);
				} else {
					deliverResult(classifyList);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "Response format error");
			}
		} else {
			deliverNetworkError("response_is_null", "Response is null!");
		}
	}

}
