/*
 * Reduces a JSON reply to an Identify holding only Code, Message and Result and delivers it for
 * any Code; Data is never read.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Identify;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyResponse extends BaseApiCallback<Identify> {

	private static final String REGIST_ERROR_CODE_KEY = "regist_errorCode";

	private Identify identify;

	public IdentifyResponse(Context context) {
		super(context);
	}

	@Override
	protected void onVolleyError(VolleyError error) {
		// A non-null error is replaced by a fixed network-error text rather than its own message;
		// a null error yields NULL.
		deliverNetworkError("volley_error_code",
				error == null ? "NULL" : "网络错误");
	}

	@Override
	protected void onJsonSuccess(JSONObject response) {
		if (response != null) {

			try {
				int code = response.getInt("Code");
				String message = response.getString("Message");
				boolean result = response.getBoolean("Result");

				// All three reads run before the object is built, so a failed read leaves the
				// identify field unchanged.
				this.identify = new Identify();
				this.identify.Code = code;
				this.identify.Message = message;
				this.identify.Result = result;
				deliverResult(this.identify);

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "Response format error");
			}
		} else {
			deliverNetworkError("response_is_null", "Response is null!");
		}
	}

}
