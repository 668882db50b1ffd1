/*
 * Assembles a Nofity from a JSON reply's Code, Message, Result and Data and delivers it for every
 * readable Code; Volley errors, null replies and replies missing a field go to
 * deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Nofity;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class NofityResponse extends BaseApiCallback<Nofity> {

	private Nofity nofity;

	public NofityResponse(Context context) {
		super(context);
	}

	@Override
	protected void onVolleyError(VolleyError error) {
		// For a non-null error the reported text is its message followed by 11, so the message
		// refused becomes refused11, and a missing message becomes null11.
		deliverNetworkError("volley_error_code",
				error == null ? "NULL" : (error.getMessage()+"11"));
	}

	@Override
	protected void onJsonSuccess(JSONObject response) {
		if (response != null) {
			try {
				int statusCode = response.getInt("Code");
				String Message = response.getString("Message");
				boolean Result = response.getBoolean("Result");
				Nofity.Data Data = JsonParser.fromJson(
						response.getString("Data"), Nofity.Data.class);
				// Both branches build identical records, so a Code of 0 is delivered as data
				// rather than as an error.
				if (statusCode == 1) {
					this.nofity = new Nofity();
					this.nofity.Code = statusCode;
					this.nofity.Message = Message;
					this.nofity.Result = Result;
					this.nofity.Data = Data;
					deliverResult(this.nofity);
				} else {
					this.nofity = new Nofity();
					this.nofity.Code = statusCode;
					this.nofity.Message = Message;
					this.nofity.Result = Result;
					this.nofity.Data = Data;
					deliverResult(this.nofity);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
