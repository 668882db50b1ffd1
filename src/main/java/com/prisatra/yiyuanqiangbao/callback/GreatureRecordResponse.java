/*
 * Builds a GreatureRecord envelope from a JSON reply's Code, Message, Result and Data and delivers
 * it for any Code; Volley failures, null replies and replies missing one of those fields are
 * reported as keyed network errors.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class GreatureRecordResponse extends BaseApiCallback<GreatureRecord> {

	private GreatureRecord greatureRecord;

	public GreatureRecordResponse(Context context) {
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

				// All four fields must be present with usable types; one failing read, such as an
				// absent Message, throws JSONException and only response_format_error is reported.
				int statusCode = response.getInt("Code");
				String Message = response.getString("Message");
				boolean Result = response.getBoolean("Result");
				GreatureRecord.Data Data = JsonParser
						.fromJson(response.getString("Data"),
								GreatureRecord.Data.class);
				// The two branches set identical fields, so a Code of 0 produces a record carrying
				// Code 0 rather than an error.
				if (statusCode == 1) {
					this.greatureRecord = new GreatureRecord();
					this.greatureRecord.Code = statusCode;
					this.greatureRecord.Message = Message;
					this.greatureRecord.Result = Result;
					this.greatureRecord.Data = Data;
					deliverResult(greatureRecord);
				} else {
					this.greatureRecord = new GreatureRecord();
					this.greatureRecord.Code = statusCode;
					this.greatureRecord.Message = Message;
					this.greatureRecord.Result = Result;
					this.greatureRecord.Data = Data;
					deliverResult(greatureRecord);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
