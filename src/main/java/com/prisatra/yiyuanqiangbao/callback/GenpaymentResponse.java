/*
 * Rebuilds a Genpayment from the Code, Message, Result and Data fields of a JSON reply and
 * delivers it regardless of Code; transport failures, null replies and replies missing any of the
 * four fields become keyed network errors.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.Genpayment;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class GenpaymentResponse extends BaseApiCallback<Genpayment> {

	private Genpayment genpayment;

	public GenpaymentResponse(Context context) {
		super(context);
	}

	@Override
	protected void onVolleyError(VolleyError error) {
		// For a non-null error the text is the Volley message with 11 appended, so a message of
		// timeout becomes timeout11 and a null message becomes null11.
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
				Genpayment.Data Data = JsonParser
						.fromJson(response.getString("Data"),
								Genpayment.Data.class);
				// The envelope is stored in the genpayment field before delivery, replacing any
				// earlier one, and both branches fill it identically.
				if (statusCode == 1) {
					this.genpayment = new Genpayment();
					this.genpayment.Code = statusCode;
					this.genpayment.Message = Message;
					this.genpayment.Result = Result;
					this.genpayment.Data = Data;
					deliverResult(this.genpayment);
				} else {
					this.genpayment = new Genpayment();
					this.genpayment.Code = statusCode;
					this.genpayment.Message = Message;
					this.genpayment.Result = Result;
					this.genpayment.Data = Data;
					deliverResult(this.genpayment);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "Response format error");
			}
		} else {
			deliverNetworkError("response_is_null", "Response is null!");
		}
	}

}
